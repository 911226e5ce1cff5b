/*
 * Binds the fixed gift banner layout: a ConstraintLayout root with an image, a price TextView and
 * a MediumBoldTextView title. bind checks the image, then the price, then the title, and throws
 * with the resource name of the first missing id. bannerLayout is the root itself, cast rather
 * than looked up, so it and getRoot() refer to one view. The inflate overloads create the view and
 * pass it to bind.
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

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemGameFixedGiftBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MediumBoldTextView titleText;

  private ItemGameFixedGiftBannerBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull ConstraintLayout bannerLayout, @NonNull TextView priceText,
      @NonNull MediumBoldTextView titleText) {
    this.root = root;
    this.image = image;
    this.bannerLayout = bannerLayout;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameFixedGiftBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameFixedGiftBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here does not attach, so the returned view is the ConstraintLayout root. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_game_fixed_gift_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFixedGiftBannerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root cast happens before the price and title lookups, so a root of another type throws
      // ClassCastException even if those children exist.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // The title id is taken from the com.lorvivik.libumeng R class, and the view must be a
      // MediumBoldTextView.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // bannerLayout and the root argument are the same object, cast twice.
      return new ItemGameFixedGiftBannerBinding((ConstraintLayout) rootView, image, bannerLayout,
          priceText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
