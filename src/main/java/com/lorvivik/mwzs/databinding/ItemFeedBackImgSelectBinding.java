/*
 * Gives typed access to the item_feed_back_img_select layout, a ConstraintLayout root with a
 * FrameLayout, two ImageViews and a TextView. inflate builds the tree and bind resolves the four
 * children in order, throwing with the name of the first absent one.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemFeedBackImgSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout countLayout;

  /**
   * Bound through an id declared in another package's R class, not the app's own R.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView countText;

  private ItemFeedBackImgSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout countLayout, @NonNull ImageView imageView, @NonNull ImageView addIcon,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.imageView = imageView;
    this.addIcon = addIcon;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBackImgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBackImgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is attached below when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_feed_back_img_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBackImgSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      FrameLayout countLayout = rootView.findViewById(R.id.fl_count);
      if (countLayout == null) {
        id = R.id.fl_count;
        break missingId;
      }

      // The id comes from com.lihang.R rather than the app's R, and the same constant is used in
      // the error path, so the reported name matches the id that was searched.
      ImageView imageView = rootView.findViewById(com.lihang.R.id.image);
      if (imageView == null) {
        id = com.lihang.R.id.image;
        break missingId;
      }

      ImageView addIcon = rootView.findViewById(R.id.iv_add);
      if (addIcon == null) {
        id = R.id.iv_add;
        break missingId;
      }

      TextView countText = rootView.findViewById(R.id.tv_count);
      if (countText == null) {
        id = R.id.tv_count;
        break missingId;
      }

      // Built only after all four views are found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ItemFeedBackImgSelectBinding((ConstraintLayout) rootView, countLayout, imageView,
          addIcon, countText);
    }
    // For a missing fl_count the message ends with a name like com.lorvivik.mwzs:id/fl_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
