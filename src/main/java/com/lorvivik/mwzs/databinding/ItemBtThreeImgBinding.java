/*
 * Maps the fourteen required views of item_bt_three_img onto final fields beneath a
 * ConstraintLayout root. Both inflate overloads inflate the layout and delegate to bind, the only
 * caller of the private constructor. bind resolves ids in a fixed order, and the first missing one
 * aborts the search with a NullPointerException naming that resource. The field numbering does not
 * follow the ids: the three ShapeableImageViews come from iv_content0 to iv_content2, and
 * imageFour to imageSix come from image_one to image_three.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.TagLayout;
import com.lorvivik.mwzs.ui.witget.download.DownloadTextView;

/**
 * A view Binding object for item_bt_three_img.xml file.
 */
public final class ItemBtThreeImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DownloadTextView downloadText;

  /**
   * The view with id iv_content0. imageTwo and imageThree hold iv_content1 and iv_content2.
   */
  @NonNull
  public final ShapeableImageView imageOne;

  @NonNull
  public final ShapeableImageView imageTwo;

  @NonNull
  public final ShapeableImageView imageThree;

  /**
   * The view with id image_one. imageFive and imageSix hold image_two and image_three.
   */
  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  /**
   * The view with id iv_yy.
   */
  @NonNull
  public final ImageView imageSeven;

  /**
   * The view with id ll_image_content, typed as a LinearLayout by the cast in bind.
   */
  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Holds the view with id text_four, so the field name and id differ by one.
   */
  @NonNull
  public final TextView textThree;

  private ItemBtThreeImgBinding(@NonNull ConstraintLayout root,
      @NonNull DownloadTextView downloadText, @NonNull ShapeableImageView imageOne,
      @NonNull ShapeableImageView imageTwo, @NonNull ShapeableImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull ImageView imageSix,
      @NonNull ImageView imageSeven, @NonNull LinearLayout imageContainer,
      @NonNull TagLayout tagLayout, @NonNull TextView tagText, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree) {
    this.root = root;
    this.downloadText = downloadText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageContainer = imageContainer;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBtThreeImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtThreeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lets it supply layout params, and the view joins the parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bt_three_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtThreeImgBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id, so after a break the message below names the view
    // that was missing rather than the last one found.
    missingId: {
      id = R.id.download_text;
      DownloadTextView downloadText = (DownloadTextView) rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.iv_content0;
      // Casting to ShapeableImageView requires the layout to declare that widget for iv_content0,
      // and the next two lookups have the same requirement.
      ShapeableImageView imageOne = (ShapeableImageView) rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.iv_content1;
      ShapeableImageView imageTwo = (ShapeableImageView) rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.iv_content2;
      ShapeableImageView imageThree = (ShapeableImageView) rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageFour = (ImageView) rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageFive = (ImageView) rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageSix = (ImageView) rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.iv_yy;
      ImageView imageSeven = (ImageView) rootView.findViewById(id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.ll_image_content;
      LinearLayout imageContainer = (LinearLayout) rootView.findViewById(id);
      if (imageContainer == null) {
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
      TextView textThree = (TextView) rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      // Reached only when all fourteen views exist, and the ConstraintLayout cast on the root
      // throws ClassCastException if the layout root differs.
      return new ItemBtThreeImgBinding((ConstraintLayout) rootView, downloadText, imageOne,
          imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, imageContainer,
          tagLayout, tagText, textOne, textTwo, textThree);
    }
    // Runs only after a break, turning id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
