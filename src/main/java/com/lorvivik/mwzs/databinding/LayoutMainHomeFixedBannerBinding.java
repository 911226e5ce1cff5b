/*
 * Binds the home fixed-banner layout to typed view references, so callers can reach its shadow,
 * spacer, image, content column, four text views and action button without searching for them
 * again. The inflate overloads build the view tree from R.layout.layout_main_home_fixed_banner and
 * pass it to bind. bind looks up each child by id in a fixed order. It either returns a fully
 * populated instance or throws, naming the first id it could not find. Every field is final and
 * set once in the private constructor, so a binding never holds a partial set of views.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class LayoutMainHomeFixedBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View bannerShadow;

  @NonNull
  public final Space bannerSpace;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout bannerContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  private LayoutMainHomeFixedBannerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bannerShadow, @NonNull Space bannerSpace,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView bannerImage,
      @NonNull LinearLayout bannerContent, @NonNull TextView titleText,
      @NonNull RTextView actionButton, @NonNull TextView descriptionText,
      @NonNull TextView priceText, @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.bannerShadow = bannerShadow;
    this.bannerSpace = bannerSpace;
    this.rootContainer = rootContainer;
    this.bannerImage = bannerImage;
    this.bannerContent = bannerContent;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutMainHomeFixedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent and the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeFixedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying the parent lets the inflater use the parent for the
    // root's layout parameters, and makes it return the inflated root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.layout_main_home_fixed_banner, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeFixedBannerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in the order written and the block is left at the first null, so if both
    // bannerShadow and countText are absent, only bannerShadow is reported and later lookups never
    // run.
    missingId: {
      id = R.id.bannerShadow;
      View bannerShadow = rootView.findViewById(id);
      if (bannerShadow == null) {
        break missingId;
      }

      id = R.id.bannerSpace;
      Space bannerSpace = (Space) rootView.findViewById(id);
      if (bannerSpace == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.banner_image;
      ImageView bannerImage = (ImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerContent;
      LinearLayout bannerContent = (LinearLayout) rootView.findViewById(id);
      if (bannerContent == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // A view with this id that is not an RTextView fails the cast with ClassCastException.
      RTextView actionButton = (RTextView) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rootContainer.
      return new LayoutMainHomeFixedBannerBinding((ConstraintLayout) rootView, bannerShadow,
          bannerSpace, rootContainer, bannerImage, bannerContent, titleText, actionButton,
          descriptionText, priceText, countText);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
