/*
 * Binds the views of layout activity_foreign_game_rank to typed fields under a CoordinatorLayout
 * root. inflate builds the tree and hands the root to bind, which looks up ten child views by id
 * in a fixed order and passes them to the private constructor. The first lookup that returns null
 * stops binding with a NullPointerException naming that id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.NoScrollAnimViewPager;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityForeignGameRankBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarlayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so whatever widget carries R.id.view_empty binds here.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final NoScrollAnimViewPager viewPager;

  /**
   * Called only from bind after all ten lookups succeed.
   */
  private ActivityForeignGameRankBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarlayout, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivLoading, @NonNull ImageView ivStart,
      @NonNull StatusBarView statusBarView, @NonNull TextView tvMenuTitle,
      @NonNull TextView tvNavigation, @NonNull TextView tvTitle, @NonNull View viewEmpty,
      @NonNull NoScrollAnimViewPager viewPager) {
    this.rootView = rootView;
    this.appBarlayout = appBarlayout;
    this.indicator = indicator;
    this.ivLoading = ivLoading;
    this.ivStart = ivStart;
    this.statusBarView = statusBarView;
    this.tvMenuTitle = tvMenuTitle;
    this.tvNavigation = tvNavigation;
    this.tvTitle = tvTitle;
    this.viewEmpty = viewEmpty;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForeignGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForeignGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, and the addView below does the attaching. It throws
    // if attachToParent is true but the parent is null.
    View root = inflater.inflate(R.layout.activity_foreign_game_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForeignGameRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; the first one that returns null leaves its id in id and skips
      // the rest.
      id = R.id.appBarlayout;
      AppBarLayout appBarlayout = rootView.findViewById(id);
      if (appBarlayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131298237;
      // tvMenuTitle is bound from this numeric id rather than an R.id name, while the message on
      // failure still uses the resource name resolved at runtime.
      TextView tvMenuTitle = rootView.findViewById(id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvNavigation;
      TextView tvNavigation = rootView.findViewById(id);
      if (tvNavigation == null) {
        break missingId;
      }

      // This id comes from the com.lorvivik.libumeng R class, not from this module's R. The view
      // in the layout must carry that id.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The view must be a NoScrollAnimViewPager; a different type at this id throws
      // ClassCastException rather than the missing-view error.
      NoScrollAnimViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityForeignGameRankBinding((CoordinatorLayout) rootView, appBarlayout,
          indicator, ivLoading, ivStart, statusBarView, tvMenuTitle, tvNavigation, tvTitle, viewEmpty,
          viewPager);
    }
    // Resolves the failed id to its resource name for the message, so the exception reads as the
    // prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
