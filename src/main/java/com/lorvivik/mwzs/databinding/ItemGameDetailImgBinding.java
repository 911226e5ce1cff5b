/*
 * Binds the item_game_detail_img layout, a FrameLayout root holding a RoundedImageView and an
 * ImageView. inflate builds the views from the layout and calls bind. bind looks up the two ids in
 * order and throws with the name of the first one not found, so a returned instance always has
 * both fields set.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;

/**
 * Binding for item_game_detail_img. Both child ids come from other packages' R classes, not from
 * com.lorvivik.mwzs.R.
 */
public final class ItemGameDetailImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final ImageView ivVideo;

  private ItemGameDetailImgBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivImage, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_game_detail_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A RoundedImageView or subclass must sit at this id; any other view class fails with
      // ClassCastException on assignment.
      id = com.lihang.R.id.image;
      RoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Checked second, so if both ids are absent the exception reports the image id.
      id = com.luck.picture.lib.R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new ItemGameDetailImgBinding((FrameLayout) rootView, ivImage, ivVideo);
    }
    // id holds the lookup that failed, so its resource name appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
