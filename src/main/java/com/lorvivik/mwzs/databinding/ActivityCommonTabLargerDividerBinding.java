/*
 * Binds the seven views of the activity_common_tab_larger_divider layout to typed fields under a
 * LinearLayout root: an AppBarLayout, a CircleProgressView, a divider, a ShadowLayout, a
 * MagicIndicator, an ImageView and a ViewPager. inflate creates the layout and forwards the root
 * to bind. bind resolves each id in declaration order and builds the instance only when every
 * lookup returns a view. Otherwise it throws a NullPointerException that names the first absent
 * id. All fields are final and set once in the private constructor.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.progress.CircleProgressView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCommonTabLargerDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CircleProgressView progressView;

  /**
   * Bound to R.id.view, the same id name the divider uses in ActivityCommonTabBinding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Bound to R.id.ic_back; the field name says nothing about that id.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCommonTabLargerDividerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CircleProgressView progressView,
      @NonNull View divider, @NonNull ShadowLayout shadowLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView imageView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressView = progressView;
    this.divider = divider;
    this.shadowLayout = shadowLayout;
    this.magicIndicator = magicIndicator;
    this.imageView = imageView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonTabLargerDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonTabLargerDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; passing true would return
    // parent and make the cast in bind fail.
    View root = inflater.inflate(R.layout.activity_common_tab_larger_divider, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonTabLargerDividerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircleProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, so a missing view is reported before a wrong root type would
      // surface as ClassCastException.
      return new ActivityCommonTabLargerDividerBinding((LinearLayout) rootView, appBarLayout,
          progressView, divider, shadowLayout, magicIndicator, imageView, viewPager);
    }
    // Turns the numeric id into its package:type/entry name; for example, if both shadow_layout
    // and ic_back are absent, the message names shadow_layout, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
