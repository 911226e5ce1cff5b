/*
 * Wraps layout item_mod_one_img in a binding whose fields expose four image views, one shapeable
 * image, a single-line tag flow layout, three text views and a video player view. The two inflate
 * overloads inflate the layout and delegate to bind, which resolves each child by id in a fixed
 * sequence and calls the private constructor only when all ten are found. A failed lookup ends
 * bind with a NullPointerException naming the id, so no partly filled binding can be returned.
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
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;
import com.lorvivik.mwzs.ui.witget.video.BtJzvdStd;

public final class ItemModOneImgBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final SingleLineTagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final BtJzvdStd videoPlayer;

  /**
   * Parameters are positional, so bind must pass views in this order rather than its lookup order,
   * or fields of the same type would be swapped without any compile error.
   */
  private ItemModOneImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ShapeableImageView shapeImage, @NonNull SingleLineTagFlowLayout tagFlowLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull BtJzvdStd videoPlayer) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.shapeImage = shapeImage;
    this.tagFlowLayout = tagFlowLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModOneImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModOneImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent; attaching
    // happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_mod_one_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModOneImgBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before calling findViewById; the first null breaks out here and leaves
    // id pointing at that view for the error message.
    missingId: {
      id = 2131297057;
      ShapeableImageView shapeImage = rootView.findViewById(id);
      if (shapeImage == null) {
        break missingId;
      }

      id = 2131297097;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131297118;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_yy;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131297219;
      // The found view is cast to BtJzvdStd by the assignment, so a view with this id but of
      // another class raises ClassCastException rather than the missing-view error.
      BtJzvdStd videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = 2131297983;
      SingleLineTagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = 2131298299;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298499;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298648;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      return new ItemModOneImgBinding((ConstraintLayout) rootView, imageView1, imageView2, imageView3,
          imageView4, shapeImage, tagFlowLayout, textView1, textView2, textView3, videoPlayer);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
