/*
 * Binds the item_banner_recommend layout, exposing shadow and spacer views, a banner image, a
 * linear list layout, a title, a label and three numbered text views under a ConstraintLayout
 * root. bind searches for nine child views in a fixed order, casts the root partway through, and
 * stops at the first failure. The root also serves as the public container field, so root and
 * container refer to the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemBannerRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View shadow;

  @NonNull
  public final View space;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView label;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  private ItemBannerRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull View shadow,
      @NonNull View space, @NonNull ConstraintLayout container, @NonNull ImageView icon,
      @NonNull LinearLayout listLayout, @NonNull TextView titleText, @NonNull RTextView label,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.root = rootView;
    this.shadow = shadow;
    this.space = space;
    this.container = container;
    this.icon = icon;
    this.listLayout = listLayout;
    this.titleText = titleText;
    this.label = label;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBannerRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false lets the parent's layout params apply without
    // the inflater returning the parent in place of the root.
    View root = inflater.inflate(R.layout.item_banner_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerShadow;
      // shadow and space are plain View fields, so their layouts may use any view class; only
      // their presence is checked.
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.bannerSpace;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // The root view doubles as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Every lookup from here on runs after the root cast, so a root that is not a
      // ConstraintLayout fails with ClassCastException even when all the views exist.
      id = R.id.insBanner;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = (LinearLayout) rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      // The label is cast to RTextView, so a plain TextView with the tvLabel id throws
      // ClassCastException instead of taking the missing-id path.
      RTextView label = (RTextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The three text views are checked in the order one, two, three. If textTwo and textThree
      // are both missing, only textTwo is named in the exception.
      id = R.id.textOne;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = (TextView) rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      // container fills both the root parameter and the container parameter.
      return new ItemBannerRecommendBinding(container, shadow, space, container,
          icon, listLayout, titleText, label, textOne, textTwo, textThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
