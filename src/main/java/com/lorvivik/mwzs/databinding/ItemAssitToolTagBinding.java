/*
 * Binds the item_assit_tool_tag layout, whose root is a FrameLayout, to typed references for that
 * root, an ImageView and a TextView. inflate produces the tree, and bind resolves the two children
 * by id before building the binding, throwing if either is absent.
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
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemAssitToolTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView under a public name, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final FrameLayout tagFrame;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tagText;

  private ItemAssitToolTagBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tagFrame,
      @NonNull ImageView tagIcon, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagFrame = tagFrame;
    this.tagIcon = tagIcon;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssitToolTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssitToolTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_assit_tool_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssitToolTagBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its resource name.
    int id;
    // The FrameLayout cast inside the block runs before any lookup, so a root of another type
    // throws ClassCastException even when both children exist.
    missingId: {
      // The root view itself doubles as the tag frame.
      FrameLayout tagFrame = (FrameLayout) rootView;

      id = 2131297133;
      ImageView tagIcon = rootView.findViewById(id);
      if (tagIcon == null) {
        break missingId;
      }

      // findViewById returns the first view with this id in a depth-first search from the root, so
      // if the layout repeats the id, the earlier view is bound.
      id = R.id.text;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      return new ItemAssitToolTagBinding((FrameLayout) rootView, tagFrame, tagIcon, tagText);
    }
    // The name is built only on the failure path; a successful bind never resolves resource names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
