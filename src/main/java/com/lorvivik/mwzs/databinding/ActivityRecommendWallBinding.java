/*
 * Gives typed access to fourteen descendant views of R.layout.activity_recommend_wall, whose root
 * is a CoordinatorLayout. Callers get a binding from inflate, which inflates the layout,
 * optionally adds it to a parent, and calls bind, or by passing an existing root to bind. bind
 * checks each id in field order, from appbar to viewShadow1, and returns the binding only if all
 * fourteen views exist. A missing view stops the sequence and raises a NullPointerException naming
 * that id's resource.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityRecommendWallBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView im1;

  @NonNull
  public final ImageView im2;

  @NonNull
  public final ImageView im3;

  @NonNull
  public final ImageView im4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RView rView0Bottom;

  @NonNull
  public final SimpleMultiStateView simpleMultiStateView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShadowLayout viewShadow1;

  /**
   * Private; instances are only made by bind, after all fourteen views are confirmed non-null.
   */
  private ActivityRecommendWallBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ImageView im1, @NonNull ImageView im2, @NonNull ImageView im3,
      @NonNull ImageView im4, @NonNull RecyclerView recyclerView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull RView rView0Bottom,
      @NonNull SimpleMultiStateView simpleMultiStateView, @NonNull StatusBarView statusBarView,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull ShadowLayout viewShadow1) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.im1 = im1;
    this.im2 = im2;
    this.im3 = im3;
    this.im4 = im4;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rView0Bottom = rView0Bottom;
    this.simpleMultiStateView = simpleMultiStateView;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewShadow1 = viewShadow1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CoordinatorLayout root that bind casts, while
    // the parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_recommend_wall, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendWallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return inside the block and falls through to the exception
    // below it.
    missingId: {
      id = 2131296379;
      AppBarLayout appbar = rootView.findViewById(2131296379);
      if (appbar == null) {
        break missingId;
      }

      id = 2131296562;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(2131296562);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Lookups search only this binding's tree, so the same integer id can be reused by views in
      // other layouts.
      id = 2131297033;
      ImageView im1 = rootView.findViewById(2131297033);
      if (im1 == null) {
        break missingId;
      }

      id = 2131297040;
      ImageView im2 = rootView.findViewById(2131297040);
      if (im2 == null) {
        break missingId;
      }

      id = 2131297082;
      ImageView im3 = rootView.findViewById(2131297082);
      if (im3 == null) {
        break missingId;
      }

      id = 2131297163;
      ImageView im4 = rootView.findViewById(2131297163);
      if (im4 == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView recyclerView = rootView.findViewById(2131297633);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297642;
      SLRefreshLayout refreshLayout = rootView.findViewById(2131297642);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297706;
      RView rView0Bottom = rootView.findViewById(2131297706);
      if (rView0Bottom == null) {
        break missingId;
      }

      id = 2131297939;
      SimpleMultiStateView simpleMultiStateView = rootView.findViewById(2131297939);
      if (simpleMultiStateView == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBarView = rootView.findViewById(2131297948);
      if (statusBarView == null) {
        break missingId;
      }

      // The toolbar id comes from another package's R class; the lookup only needs it to match the
      // id on the view in this layout.
      id = com.luck.picture.lib.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(com.luck.picture.lib.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131298237;
      TextView tvTitle = rootView.findViewById(2131298237);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298284;
      ShadowLayout viewShadow1 = rootView.findViewById(2131298284);
      if (viewShadow1 == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout happens last, so a wrong root type throws
      // ClassCastException only after every child has been found.
      return new ActivityRecommendWallBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbarLayout, im1, im2, im3, im4, recyclerView, refreshLayout, rView0Bottom,
          simpleMultiStateView, statusBarView, toolbar, tvTitle, viewShadow1);
    }
    // For example, if only viewShadow1 is absent, the other thirteen lookups succeeded and id was
    // last set to its id, so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding escapes; callers of bind and inflate see this unchecked
    // exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
