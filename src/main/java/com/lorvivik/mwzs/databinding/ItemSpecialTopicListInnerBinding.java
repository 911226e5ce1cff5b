/*
 * Wraps the item_special_topic_list_inner layout, whose root is itself a single ImageView. bind
 * does no child lookup, so the same view serves as both the root and the image field.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemSpecialTopicListInnerBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView image;

  private ItemSpecialTopicListInnerBinding(@NonNull ImageView root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ItemSpecialTopicListInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialTopicListInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_special_topic_list_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialTopicListInnerBinding bind(@NonNull View rootView) {
    // Rejects a null root with an exception carrying the parameter name, before the casts below
    // would fail less clearly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image and root are the same object, since the layout's only view is its root. A root that is
    // not an ImageView throws ClassCastException here.
    ImageView image = (ImageView) rootView;
    return new ItemSpecialTopicListInnerBinding((ImageView) rootView, image);
  }
}
