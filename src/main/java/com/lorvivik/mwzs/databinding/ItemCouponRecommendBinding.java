/*
 * Inflates and binds the item_coupon_recommend layout: a ConstraintLayout root with two images,
 * four text views and an RTextView action button. Each inflate overload inflates without
 * attaching, adds the root to parent only when asked, and hands it to bind. bind resolves the
 * seven ids one after another under the root. A complete set yields the holder; the first missing
 * id stops the search and is reported in the thrown exception.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * 优惠券 为你推荐
 */
public final class ItemCouponRecommendBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot exposes it directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView couponCount;

  /**
   * Filled from the view with id tv_label; likewise titleText is tv_name, descText is
   * tv_getting_type and actionButton is tv_receive.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RTextView actionButton;

  private ItemCouponRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageView logoImage, @NonNull TextView couponCount,
      @NonNull TextView subtitle, @NonNull TextView titleText, @NonNull TextView descText,
      @NonNull RTextView actionButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.couponCount = couponCount;
    this.subtitle = subtitle;
    this.titleText = titleText;
    this.descText = descText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent provides layout params only; the addView below is the single
    // attach point.
    View root = inflater.inflate(R.layout.item_coupon_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponRecommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Lookups follow the field order and stop at the first null. With iv_logo and tv_receive both
    // absent, the exception names iv_logo.
    missingId: {
      id = R.id.iv_icon;
      // findViewById searches the root and its descendants. Assigning the generic result to a
      // typed local casts it, so a view of another class fails with ClassCastException.
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_coupon_count;
      TextView couponCount = rootView.findViewById(id);
      if (couponCount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_getting_type;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      // Typed as RTextView, so the tv_receive view must be that class or the assignment throws
      // ClassCastException.
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed.
      return new ItemCouponRecommendBinding((ConstraintLayout) rootView, iconImage, logoImage,
          couponCount, subtitle, titleText, descText, actionButton);
    }
    // Reached only via a break; the held id is rendered as package:type/entry text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
