/*
 * Holds typed references for the item_inventory_banner layout, whose root is a ShadowLayout
 * containing an image and a title. The inflate overloads inflate the layout and delegate to bind.
 * bind finds the image and title by id and throws a NullPointerException naming the first missing
 * id. The shadowContainer field and getRoot() both refer to the root view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;

public final class ItemInventoryBannerBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShadowLayout shadowContainer;

  @NonNull
  public final TextView titleText;

  private ItemInventoryBannerBinding(@NonNull ShadowLayout rootView, @NonNull ImageView image,
      @NonNull ShadowLayout shadowContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.shadowContainer = shadowContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the root matching LayoutParams; it is attached only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inventory_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image field is filled from the view whose id is coverImage.
      id = R.id.coverImage;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // No lookup is needed here: the container is the root itself, and the cast fails with
      // ClassCastException if the root is not a ShadowLayout.
      ShadowLayout shadowContainer = (ShadowLayout) rootView;

      // This id comes from the com.lorvivik.libumeng R class, so it is resolved against that
      // module's resources.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemInventoryBannerBinding((ShadowLayout) rootView, image, shadowContainer,
          titleText);
    }
    // id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
