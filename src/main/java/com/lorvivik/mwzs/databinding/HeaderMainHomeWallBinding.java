/*
 * Binds a layout whose whole content is a single ShapeableImageView, so no child lookup is needed.
 * inflate inflates without attaching, optionally adds the root to the parent, and passes it to
 * bind, which only checks for null and casts.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvivik.mwzs.R;

public final class HeaderMainHomeWallBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView wallImage;

  private HeaderMainHomeWallBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView wallImage) {
    this.rootView = rootView;
    this.wallImage = wallImage;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMainHomeWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMainHomeWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_main_home_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMainHomeWallBinding bind(@NonNull View rootView) {
    // The only failure this binding checks is a null root, reported with the parameter name rather
    // than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image: wallImage and getRoot return the same widget.
    ShapeableImageView wallImage = (ShapeableImageView) rootView;

    return new HeaderMainHomeWallBinding((ShapeableImageView) rootView, wallImage);
  }
}
