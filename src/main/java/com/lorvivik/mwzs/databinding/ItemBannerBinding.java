/*
 * Binds the item_banner layout, a FrameLayout holding a single rounded banner image. bind finds
 * that image by id and builds the binding, or throws if the image is missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RoundedImageView bannerImage;

  private ItemBannerBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView bannerImage) {
    this.root = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the inflated FrameLayout as
    // the root, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image id comes from com.lihang.R, so the lookup succeeds only when the layout's image
      // view uses that same id value.
      id = com.lihang.R.id.image;
      RoundedImageView bannerImage = (RoundedImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after the image is found; a root of any other type
      // fails here with ClassCastException.
      return new ItemBannerBinding((FrameLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
