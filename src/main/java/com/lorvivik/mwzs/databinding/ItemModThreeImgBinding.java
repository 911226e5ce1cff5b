/*
 * Wraps layout item_mod_three_img in a binding exposing a linear content layout, three shapeable
 * images, four image views, a single-line tag flow layout and three text views. Callers reach it
 * through either inflate overload, which inflates the layout and calls bind, or through bind
 * directly on a view already inflated from this layout. bind checks all twelve children in a set
 * order and returns a binding only when each is present; otherwise it throws a
 * NullPointerException naming the first missing id. After that the binding only holds the
 * references.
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
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

public final class ItemModThreeImgBinding implements ViewBinding {
  /**
   * The root view from bind, cast to ConstraintLayout; getRoot returns this exact instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ShapeableImageView shapeImage1;

  @NonNull
  public final ShapeableImageView shapeImage2;

  @NonNull
  public final ShapeableImageView shapeImage3;

  @NonNull
  public final SingleLineTagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Only bind calls this, and arguments bind by position; with three ShapeableImageView and four
   * ImageView parameters, a reordered call would still compile but wire the wrong views.
   */
  private ItemModThreeImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ShapeableImageView shapeImage1, @NonNull ShapeableImageView shapeImage2,
      @NonNull ShapeableImageView shapeImage3, @NonNull SingleLineTagFlowLayout tagFlowLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.shapeImage1 = shapeImage1;
    this.shapeImage2 = shapeImage2;
    this.shapeImage3 = shapeImage3;
    this.tagFlowLayout = tagFlowLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModThreeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is built without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModThreeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater only borrows parent for layout params; addView below
    // attaches when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_mod_three_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModThreeImgBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null the break leaves the
    // failing id for the message; e.g. if iv_content0 and iv_content1 are found but iv_content2 is
    // not, the message names iv_content2.
    missingId: {
      id = R.id.iv_content0;
      ShapeableImageView shapeImage1 = rootView.findViewById(id);
      if (shapeImage1 == null) {
        break missingId;
      }

      id = R.id.iv_content1;
      ShapeableImageView shapeImage2 = rootView.findViewById(id);
      if (shapeImage2 == null) {
        break missingId;
      }

      id = R.id.iv_content2;
      ShapeableImageView shapeImage3 = rootView.findViewById(id);
      if (shapeImage3 == null) {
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

      id = R.id.ll_image_content;
      // The assignment casts the result, so the view with ll_image_content must be a LinearLayout
      // or ClassCastException is thrown.
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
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

      // Casting rootView requires the layout's root to be a ConstraintLayout.
      return new ItemModThreeImgBinding((ConstraintLayout) rootView, contentLayout, imageView1,
          imageView2, imageView3, imageView4, shapeImage1, shapeImage2, shapeImage3, tagFlowLayout,
          textView1, textView2, textView3);
    }
    // Reached only through a break; getResourceName gives the full resource name of the stored id
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
