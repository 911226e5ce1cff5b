/*
 * Binds the twelve required views of item_bt_one_img, including a cover image, a video player and
 * a tag layout, to final fields beneath a ConstraintLayout root. inflate creates the view tree and
 * delegates to bind, and bind is the single path to the private constructor. bind checks ids one
 * at a time in declaration order and stops at the first absent view, throwing a
 * NullPointerException that names its resource. Several fields are named differently from their
 * ids, so the lookup block is the reference for which view each field holds.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.TagLayout;
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;
import com.lorvivik.mwzs.ui.witget.video.BtJzvdStd;

/**
 * A view Binding object for item_bt_one_img.xml file.
 */
public final class ItemBtOneImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Like every field here, this is non-null once construction succeeds, because bind refuses to
   * build the object if any lookup returns null.
   */
  @NonNull
  public final DownloadTextView downloadText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  /**
   * Holds the view with id iv_yy, not an id that matches the field name.
   */
  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final BtJzvdStd videoPlayer;

  @NonNull
  public final TagLayout tagLayout;

  /**
   * Holds the view with id tv_bt_tag.
   */
  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Holds the view with id text_four; the layout has no field for a third text view.
   */
  @NonNull
  public final TextView textFour;

  private ItemBtOneImgBinding(@NonNull ConstraintLayout root,
      @NonNull DownloadTextView downloadText, @NonNull ShapeableImageView coverImage,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull BtJzvdStd videoPlayer,
      @NonNull TagLayout tagLayout, @NonNull TextView tagText, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textFour) {
    this.root = root;
    this.downloadText = downloadText;
    this.coverImage = coverImage;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.videoPlayer = videoPlayer;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBtOneImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtOneImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but attaching manually lets the root receive layout params from
    // the parent even when attachToParent is false.
    View root = inflater.inflate(R.layout.item_bt_one_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtOneImgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters, and id is overwritten before
    // each one so the failure path can report exactly which view was missing.
    missingId: {
      id = R.id.download_text;
      DownloadTextView downloadText = (DownloadTextView) rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      // The cast assumes the layout declares a ShapeableImageView here, and a plain ImageView
      // under this id would throw ClassCastException.
      ShapeableImageView coverImage = (ShapeableImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = (ImageView) rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = (ImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = (ImageView) rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.iv_yy;
      ImageView imageFour = (ImageView) rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The view must be a BtJzvdStd, so the layout has to declare that widget class for this cast
      // to pass.
      BtJzvdStd videoPlayer = (BtJzvdStd) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagLayout tagLayout = (TagLayout) rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_bt_tag;
      TextView tagText = (TextView) rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = (TextView) rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      // All twelve lookups succeeded, and the root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout root has another type.
      return new ItemBtOneImgBinding((ConstraintLayout) rootView, downloadText, coverImage,
          imageOne, imageTwo, imageThree, imageFour, videoPlayer, tagLayout, tagText, textOne,
          textTwo, textFour);
    }
    // Runs only after a break from the labeled block, converting the last assigned id into its
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
