/*
 * Binds the activity_trade_main layout, whose root is a CoordinatorLayout, to thirteen typed child
 * references. The static inflate overloads create the tree and pass its root to bind, which looks
 * up each child by id from the app bar down to the last hint text and stops at the first one
 * missing. The resulting object only hands out views and holds no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.marquee.MarqueeView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityTradeMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RLinearLayout llHeader;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final RTextView rtvFirstAction;

  @NonNull
  public final RTextView rtvSecondAction;

  @NonNull
  public final TextView tvFirstHint;

  @NonNull
  public final TextView tvSecondHint;

  /**
   * Arguments are positional and several share a type, so swapping two TextView or RTextView
   * arguments would still compile but bind the wrong views.
   */
  private ActivityTradeMainBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivBanner,
      @NonNull RLinearLayout llHeader, @NonNull MarqueeView marqueeView,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle, @NonNull RTextView rtvFirstAction,
      @NonNull RTextView rtvSecondAction, @NonNull TextView tvFirstHint,
      @NonNull TextView tvSecondHint) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.ivBanner = ivBanner;
    this.llHeader = llHeader;
    this.marqueeView = marqueeView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.rtvFirstAction = rtvFirstAction;
    this.rtvSecondAction = rtvSecondAction;
    this.tvFirstHint = tvFirstHint;
    this.tvSecondHint = tvSecondHint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has nothing to build LayoutParams from, so the layout_ attributes
    // on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_trade_main, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131296379;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // ActivityTopicTypeTagBinding reads this same id value, and also the values for the
      // recycler, refresh and state views below; each lookup searches only the tree passed in, so
      // the same id in two layouts does not collide.
      id = 2131297091;
      ImageView ivBanner = (ImageView) rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = 2131297302;
      RLinearLayout llHeader = (RLinearLayout) rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = 2131297354;
      MarqueeView marqueeView = (MarqueeView) rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297642;
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297939;
      // Unlike ActivityTradeDetailBinding, this binding finds the state view as a child by id
      // rather than using the root.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = 2131298270;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298498;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131298653;
      RTextView rtvFirstAction = (RTextView) rootView.findViewById(id);
      if (rtvFirstAction == null) {
        break missingId;
      }

      id = 2131298696;
      RTextView rtvSecondAction = (RTextView) rootView.findViewById(id);
      if (rtvSecondAction == null) {
        break missingId;
      }

      id = 2131298794;
      TextView tvFirstHint = (TextView) rootView.findViewById(id);
      if (tvFirstHint == null) {
        break missingId;
      }

      id = 2131298838;
      TextView tvSecondHint = (TextView) rootView.findViewById(id);
      if (tvSecondHint == null) {
        // Example: if only this last lookup fails, all twelve earlier views were found, id still
        // holds 2131298838, and the message names it.
        break missingId;
      }

      // Casting rootView throws a ClassCastException when the inflated root is not a
      // CoordinatorLayout.
      return new ActivityTradeMainBinding((CoordinatorLayout) rootView, appBarLayout, ivBanner,
          llHeader, marqueeView, recyclerView, refreshLayout, stateView, tvTitle, tvSubtitle,
          rtvFirstAction, rtvSecondAction, tvFirstHint, tvSecondHint);
    }
    // getResourceName maps the failing id to a package:type/entry name for the message; the label
    // and this local share a name because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
