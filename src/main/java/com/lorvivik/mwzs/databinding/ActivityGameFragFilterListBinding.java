/*
 * Binds the views of the filter-list layout to typed fields so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * hand the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * each required child in a fixed order and stops at the first one absent, throwing with that
 * view's resource name; otherwise it builds an instance whose fields are all final. The root is a
 * SimpleMultiStateView and is exposed both through getRoot and as stateView.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.NoScrollAnimViewPager;
import com.lorvivik.mwzs.ui.witget.SwitchView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityGameFragFilterListBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView textView;

  @NonNull
  public final NoScrollAnimViewPager viewPager;

  private ActivityGameFragFilterListBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull View divider, @NonNull LinearLayout linearLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull SwitchView switchView,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView textView,
      @NonNull NoScrollAnimViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.linearLayout = linearLayout;
    this.stateView = stateView;
    this.switchView = switchView;
    this.magicIndicator = magicIndicator;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameFragFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameFragFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without adding it. Attaching happens separately below, so attachToParent
    // set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_game_frag_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameFragFilterListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the identifier
    // just tried. The exception after the block therefore names the first missing view in lookup
    // order, and later views are not checked.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297280;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root view itself doubles as the state view
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = 2131297963;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131297975;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = 2131298349;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298890;
      NoScrollAnimViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // stateView and the root field refer to the same object here. If the root were not a
      // SimpleMultiStateView, the earlier cast would throw ClassCastException instead of the
      // missing-view exception.
      return new ActivityGameFragFilterListBinding((SimpleMultiStateView) rootView, divider,
          linearLayout, stateView, switchView, magicIndicator, textView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
