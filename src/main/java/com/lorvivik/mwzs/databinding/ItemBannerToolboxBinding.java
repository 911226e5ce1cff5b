/*
 * Binds the item_banner_toolbox layout, whose root is a single ImageView exposed through both
 * getRoot and the public image field. bind does no id lookups; it only checks for null and casts
 * the root.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemBannerToolboxBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView image;

  private ItemBannerToolboxBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.root = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ItemBannerToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the ImageView itself, so adding it to the parent attaches the whole
    // item.
    View root = inflater.inflate(R.layout.item_banner_toolbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerToolboxBinding bind(@NonNull View rootView) {
    // Unlike the id-based bindings, the only failure checks here are this null test and the
    // ImageView cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the image itself.
    ImageView image = (ImageView) rootView;
    return new ItemBannerToolboxBinding(image, image);
  }
}
