/*
 * Binds the views of the fragment_my_home layout, whose root is a SimpleMultiStateView holding a
 * Flow, a MagicIndicator, an RView, four TextViews and a ViewPager. inflate inflates the layout
 * and hands the root to bind. bind finds the children by id in a fixed order and throws naming the
 * first missing one; the state view is not searched for, because it is the root itself.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMyHomeBinding implements ViewBinding {

  /**
   * Same object as the public stateView field, since bind passes the root for both.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RView rvBg;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView tvDisableSquareAction;

  @NonNull
  public final TextView tvEnableSquareAction;

  @NonNull
  public final TextView tvModifyInfo;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMyHomeBinding(@NonNull SimpleMultiStateView rootView, @NonNull Flow flow,
      @NonNull MagicIndicator magicIndicator, @NonNull RView rvBg,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView tvDisableSquareAction,
      @NonNull TextView tvEnableSquareAction, @NonNull TextView tvModifyInfo,
      @NonNull TextView tvOpen, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flow = flow;
    this.magicIndicator = magicIndicator;
    this.rvBg = rvBg;
    this.stateView = stateView;
    this.tvDisableSquareAction = tvDisableSquareAction;
    this.tvEnableSquareAction = tvEnableSquareAction;
    this.tvModifyInfo = tvModifyInfo;
    this.tvOpen = tvOpen;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params;
    // adding happens only if attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_my_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id first, so a break carries the failing id out; for example, a missing
    // R.id.tvOpen exits after flow, magic_indicator, rvBg and three TextViews were found.
    missingId: {
      id = R.id.flow;
      Flow flow = (Flow) rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rvBg;
      RView rvBg = (RView) rootView.findViewById(id);
      if (rvBg == null) {
        break missingId;
      }

      // No lookup is needed because the root is the state view; id is not changed here, so a later
      // break still reports the right view, and the cast throws ClassCastException if the root is
      // of another type.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.tvDisableSquareAction;
      TextView tvDisableSquareAction = (TextView) rootView.findViewById(id);
      if (tvDisableSquareAction == null) {
        break missingId;
      }

      id = R.id.tvEnableSquareAction;
      TextView tvEnableSquareAction = (TextView) rootView.findViewById(id);
      if (tvEnableSquareAction == null) {
        break missingId;
      }

      id = R.id.tvModifyInfo;
      TextView tvModifyInfo = (TextView) rootView.findViewById(id);
      if (tvModifyInfo == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = (TextView) rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again so getRoot can return the
      // SimpleMultiStateView type.
      return new FragmentMyHomeBinding((SimpleMultiStateView) rootView, flow, magicIndicator, rvBg,
          stateView, tvDisableSquareAction, tvEnableSquareAction, tvModifyInfo, tvOpen, viewPager);
    }
    // getResourceName gives the full package:type/entry name for the id left by the break, which
    // the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
