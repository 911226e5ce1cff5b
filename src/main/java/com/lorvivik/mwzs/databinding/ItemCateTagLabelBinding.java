/*
 * Binds the close icon and label text of the item_cate_tag_label layout beneath a ConstraintLayout
 * root. inflate builds the view tree and passes it to bind, which looks up both ids in order and
 * throws a NullPointerException naming the first one missing.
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

import com.lorvivik.mwzs.R;

/**
 * A view Binding object for item_cate_tag_label.xml file.
 */
public final class ItemCateTagLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The view with id ivCloseTag.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * The view with id tvLabelName.
   */
  @NonNull
  public final TextView labelName;

  private ItemCateTagLabelBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeIcon,
      @NonNull TextView labelName) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.labelName = labelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCateTagLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCateTagLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets it supply layout params, and the view is added to the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cate_tag_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCateTagLabelBinding bind(@NonNull View rootView) {
    int id;
    // If ivCloseTag is missing the search stops there, so tvLabelName is never checked and the
    // message names only ivCloseTag.
    missingId: {
      id = R.id.ivCloseTag;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView labelName = (TextView) rootView.findViewById(id);
      if (labelName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, and otherwise this cast throws
      // ClassCastException.
      return new ItemCateTagLabelBinding((ConstraintLayout) rootView, closeIcon, labelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
