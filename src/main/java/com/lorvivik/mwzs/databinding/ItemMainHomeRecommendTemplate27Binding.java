/*
 * Binds the item_main_home_recommend_template27 layout, a LinearLayout root, to a
 * ShapeableImageView cover, an icon, two placeholder views, a tag TextView, a MediumBoldTextView
 * title and a DownloadWrapView. The inflate overloads build the tree and pass the root to bind,
 * which looks each child up by id in order and throws naming the first one absent. Only bind
 * reaches the private constructor, so every public field of an instance is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;

public final class ItemMainHomeRecommendTemplate27Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View placeHolderLeft;

  @NonNull
  public final View placeHolderRight;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final DownloadWrapView downloadView;

  private ItemMainHomeRecommendTemplate27Binding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivIcon,
      @NonNull View placeHolderLeft, @NonNull View placeHolderRight, @NonNull TextView tvTag,
      @NonNull MediumBoldTextView tvTitle, @NonNull DownloadWrapView downloadView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.placeHolderLeft = placeHolderLeft;
    this.placeHolderRight = placeHolderRight;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.downloadView = downloadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate27Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get matching layout parameters but not attached;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_main_home_recommend_template27, parent, false);
    if (attachToParent) {
      // parent is used unchecked here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate27Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeRecommendTemplate27Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // A view with this id that is not a ShapeableImageView throws ClassCastException here rather
      // than reaching the null check.
      ShapeableImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.placeHolder_left;
      // Both placeholders are typed as plain View, so any view class with these ids is accepted.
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
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The title id comes from com.lorvivik.libumeng.R. Because it is typed MediumBoldTextView,
      // another view type with this id throws ClassCastException.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.download_view;
      DownloadWrapView downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemMainHomeRecommendTemplate27Binding((LinearLayout) rootView, ivCover, ivIcon,
          placeHolderLeft, placeHolderRight, tvTag, tvTitle, downloadView);
    }
    // id still names the failed lookup, and only that one view is reported in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
