/*
 * Holds typed references for the item_inventory_grid_list_game layout, whose FrameLayout root
 * holds an image and an RTextView tag. The inflate overloads inflate the layout and pass the root
 * to bind. bind finds both children by id and throws a NullPointerException naming the first
 * missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemInventoryGridListGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RTextView tagText;

  private ItemInventoryGridListGameBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView image, @NonNull RTextView tagText) {
    this.rootView = rootView;
    this.image = image;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryGridListGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryGridListGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_inventory_grid_list_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryGridListGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image field is filled from the view whose id is coverImage.
      id = R.id.coverImage;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // tagText is read from id tv, and the implicit cast requires that view to be an RTextView.
      id = R.id.tv;
      RTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemInventoryGridListGameBinding((FrameLayout) rootView, image, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
