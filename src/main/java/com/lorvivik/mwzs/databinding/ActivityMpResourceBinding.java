/*
 * Holds typed references to the views of the activity_mp_resource layout, whose root is a
 * LinearLayout. Each inflate overload inflates the layout and hands its root to bind. bind looks
 * up thirteen child views by ID and constructs the binding only when all of them are present.
 * Otherwise it throws, naming the first ID that was not found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.progress.CircleProgressView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMpResourceBinding implements ViewBinding {
  /**
   * Not found by ID: bind casts the root view it was given, and only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final View divider;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * bind fills this from the view with ID iv_delete, so it refers to whatever view in the layout
   * carries that ID.
   */
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only entry point, and it supplies only non-null views.
   */
  private ActivityMpResourceBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CircleProgressView progressView, @NonNull View divider,
      @NonNull ShadowLayout shadowLayout, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivBanner, @NonNull ImageView ivShare, @NonNull RelativeLayout rlTitleBar,
      @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull TextView tvTab,
      @NonNull TextView tvPrice, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressView = progressView;
    this.divider = divider;
    this.shadowLayout = shadowLayout;
    this.indicator = indicator;
    this.ivBanner = ivBanner;
    this.ivShare = ivShare;
    this.rlTitleBar = rlTitleBar;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.tvTab = tvTab;
    this.tvPrice = tvPrice;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_mp_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpResourceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Exits early with id set to the ID that failed; a complete set of views returns from inside
    // the block.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircleProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // If this lookup fails, the error message names iv_delete, since that is the ID held in id
      // at the break.
      id = R.id.iv_delete;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = rootView.findViewById(id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all thirteen lookups succeed; a root of another type
      // raises ClassCastException here.
      return new ActivityMpResourceBinding((LinearLayout) rootView, appBar, progressView, divider,
          shadowLayout, indicator, ivBanner, ivShare, rlTitleBar, tvName, tvDesc, tvTab, tvPrice,
          viewPager);
    }
    // Converts the failing integer ID into its "package:id/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
