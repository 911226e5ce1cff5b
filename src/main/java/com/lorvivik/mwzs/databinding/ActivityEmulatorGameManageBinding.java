/*
 * Binds the views of layout activity_emulator_game_manage to typed fields. bind looks up three
 * child views by id, reuses the SimpleMultiStateView root as multiStateContainer, and passes all
 * of them to the private constructor; inflate builds the tree and delegates to bind. A null lookup
 * ends binding with a NullPointerException naming the id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityEmulatorGameManageBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final SimpleMultiStateView multiStateContainer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager viewPager;

  private ActivityEmulatorGameManageBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull MagicIndicator tabIndicator, @NonNull SimpleMultiStateView multiStateContainer,
      @NonNull TextView tvNext, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.multiStateContainer = multiStateContainer;
    this.tvNext = tvNext;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmulatorGameManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmulatorGameManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; the addView below does it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_emulator_game_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmulatorGameManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indicator;
      // The tabIndicator field is filled from the view with id R.id.indicator, so the layout must
      // use that id for it.
      MagicIndicator tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      // The root is reused without a lookup, so it can never be reported missing; a root of
      // another type throws ClassCastException.
      SimpleMultiStateView multiStateContainer = (SimpleMultiStateView) rootView;

      id = 2131298104;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = 2131298890;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityEmulatorGameManageBinding((SimpleMultiStateView) rootView, tabIndicator,
          multiStateContainer, tvNext, viewPager);
    }
    // id is the first failed lookup in the order indicator, tvNext, viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
