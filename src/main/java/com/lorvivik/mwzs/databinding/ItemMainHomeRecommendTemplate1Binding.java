/*
 * Binds the item_main_home_recommend_template1 layout to typed fields: a LinearLayout root, a
 * ShapeableImageView, two plain placeholder views and a title TextView. The inflate overloads
 * create the tree and delegate to bind, which resolves each child by id and returns a binding only
 * when all four are present; otherwise it throws naming the first absent id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvivik.mwzs.R;

public final class ItemMainHomeRecommendTemplate1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final View placeHolderLeft;

  @NonNull
  public final View placeHolderRight;

  @NonNull
  public final TextView tvTitle;

  private ItemMainHomeRecommendTemplate1Binding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull View placeHolderLeft,
      @NonNull View placeHolderRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.placeHolderLeft = placeHolderLeft;
    this.placeHolderRight = placeHolderRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // container; adding it is left to the attachToParent check, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_main_home_recommend_template1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are not applied; whoever adds the
    // view later supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.placeHolder_left;
      // The placeholders are bound as plain View, so any view class with these ids satisfies the
      // lookup.
      View placeHolderLeft = rootView.findViewById(id);
      if (placeHolderLeft == null) {
        break missingId;
      }

      id = R.id.placeHolder_right;
      View placeHolderRight = rootView.findViewById(id);
      if (placeHolderRight == null) {
        break missingId;
      }

      id = 2131298299;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMainHomeRecommendTemplate1Binding((LinearLayout) rootView, ivCover,
          placeHolderLeft, placeHolderRight, tvTitle);
    }
    // id is left at the value that failed, so the message names the first missing view, not all of
    // them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
