/*
 * Binds the item_heartbeat_game_screenshot layout: a FrameLayout root with a rounded image and a
 * second image view. inflate builds the tree and bind looks both children up, throwing a
 * NullPointerException that names the first id it cannot find.
 */
package com.lorvivik.mwzs.databinding;

import com.lorvivik.mwzs.R;

public final class ItemHeartbeatGameScreenshotBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final com.makeramen.roundedimageview.RoundedImageView image;

  /**
   * Filled from the view with id iv_video.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView imageVideo;

  private ItemHeartbeatGameScreenshotBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull com.makeramen.roundedimageview.RoundedImageView image,
      @androidx.annotation.NonNull android.widget.ImageView imageVideo) {
    this.rootView = rootView;
    this.image = image;
    this.imageVideo = imageVideo;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemHeartbeatGameScreenshotBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemHeartbeatGameScreenshotBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is then added to it with
    // addView.
    android.view.View root = inflater.inflate(R.layout.item_heartbeat_game_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemHeartbeatGameScreenshotBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      // Both ids here come from library R classes, com.lihang.R and com.luck.picture.lib.R, not
      // the app's own R; the layout's views must carry the ids those constants refer to, or
      // binding stops at that lookup.
      id = com.lihang.R.id.image;
      com.makeramen.roundedimageview.RoundedImageView image = rootView.findViewById(com.lihang.R.id.image);
      if (image == null) {
        break missingId;
      }

      id = com.luck.picture.lib.R.id.iv_video;
      android.widget.ImageView imageVideo = rootView.findViewById(com.luck.picture.lib.R.id.iv_video);
      if (imageVideo == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other type throws ClassCastException here,
      // after both lookups have passed.
      return new ItemHeartbeatGameScreenshotBinding((android.widget.FrameLayout) rootView, image,
          imageVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
