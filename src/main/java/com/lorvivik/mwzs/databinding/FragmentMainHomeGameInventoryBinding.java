/*
 * Inflates or wraps the fragment_main_home_game_inventory layout, whose root is a
 * SimpleMultiStateView holding an app bar, a TabLayout and a NoScrollViewPager. bind looks up the
 * three child ids in order, treats the root as the multi-state view, and either returns the
 * binding or throws naming the first id not found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.NoScrollViewPager;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentMainHomeGameInventoryBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The same object as rootView, obtained by casting the root rather than by id.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentMainHomeGameInventoryBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SimpleMultiStateView multiStateView,
      @NonNull TabLayout tabLayout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.multiStateView = multiStateView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeGameInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating without a parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeGameInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_home_game_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeGameInventoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // No null check is needed because the root cannot be absent; the cast throws
      // ClassCastException if the root is not a SimpleMultiStateView.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findViewById is generic, so the cast to NoScrollViewPager happens on assignment; a plain
      // ViewPager with this id would throw ClassCastException instead of taking the missing-id
      // path.
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMainHomeGameInventoryBinding((SimpleMultiStateView) rootView, appBarLayout,
          multiStateView, tabLayout, viewPager);
    }
    // For example, if tab_layout is absent, app_bar_layout has already been found, id equals
    // R.id.tab_layout, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
