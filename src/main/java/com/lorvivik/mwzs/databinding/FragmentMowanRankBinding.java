/*
 * Binds the fragment_mowan_rank layout, whose root is a SimpleMultiStateView, to its app bar, tab
 * strip, separator and NoScrollAnimViewPager. Inflation goes through inflateAndBind or inflate
 * into bind, which checks four ID lookups in order and throws on the first missing one. The root
 * is cast into stateView between the first and second lookup, so a root of another type fails with
 * ClassCastException only once app_bar_layout has been found.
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
import com.lorvivik.mwzs.ui.witget.NoScrollAnimViewPager;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

/**
 * @see #inflateAndBind
 */
public final class FragmentMowanRankBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, so any view class may carry the separatorView ID.
   */
  @NonNull
  public final View separatorView;

  /**
   * Not looked up: bind stores the root itself, so this is the same object getRoot returns.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollAnimViewPager viewPager;

  /**
   * Parameter order differs from field order; bind passes arguments to match this order.
   */
  private FragmentMowanRankBinding(@NonNull SimpleMultiStateView rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull SimpleMultiStateView stateView,
      @NonNull TabLayout tabLayout, @NonNull View separatorView,
      @NonNull NoScrollAnimViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.separatorView = separatorView;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMowanRankBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView attaches the root, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mowan_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMowanRankBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, its ID is reported.
    int id;
    // A break keeps the ID just tried in id, e.g. app_bar_layout and tab_layout present but
    // separatorView absent gives a message naming separatorView.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Cast, not searched; a non-SimpleMultiStateView root throws ClassCastException here before
      // tab_layout is looked up.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollAnimViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMowanRankBinding((SimpleMultiStateView) rootView, appBarLayout, stateView,
          tabLayout, separatorView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMowanRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }
}
