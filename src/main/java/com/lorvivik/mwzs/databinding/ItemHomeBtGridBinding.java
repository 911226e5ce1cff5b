/*
 * Binds the item_home_bt_grid layout, whose root is itself a ShapeableImageView with no children
 * to look up. bind only checks for null and casts, so getRoot and gridImg return the same view.
 */
package com.lorvivik.mwzs.databinding;

import com.lorvivik.mwzs.R;

public final class ItemHomeBtGridBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.google.android.material.imageview.ShapeableImageView rootView;

  /**
   * Same object as rootView, because the layout is a single image view.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView gridImg;

  private ItemHomeBtGridBinding(@androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView rootView,
      @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView gridImg) {
    this.rootView = rootView;
    this.gridImg = gridImg;
  }

  @Override
  @androidx.annotation.NonNull
  public com.google.android.material.imageview.ShapeableImageView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemHomeBtGridBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller must add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemHomeBtGridBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_home_bt_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemHomeBtGridBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Fails with the message rootView before the cast; the NonNull annotation is not checked at
    // run time, so this is the only null guard.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    com.google.android.material.imageview.ShapeableImageView gridImg = (com.google.android.material.imageview.ShapeableImageView) rootView;

    return new ItemHomeBtGridBinding((com.google.android.material.imageview.ShapeableImageView) rootView,
        gridImg);
  }
}
