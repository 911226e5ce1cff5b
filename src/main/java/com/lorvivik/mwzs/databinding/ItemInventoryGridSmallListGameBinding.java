/*
 * Holds typed references for the item_inventory_grid_small_list_game layout and has the same
 * structure as ItemInventoryGridListGameBinding. A FrameLayout root holds an image and an
 * RTextView tag. Both inflate overloads end in bind, which resolves the two children by id or
 * throws a NullPointerException naming the missing one.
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

public final class ItemInventoryGridSmallListGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RTextView tagText;

  private ItemInventoryGridSmallListGameBinding(@NonNull FrameLayout rootView,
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
  public static ItemInventoryGridSmallListGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryGridSmallListGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only sets up matching LayoutParams; attachment follows below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inventory_grid_small_list_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryGridSmallListGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image field is filled from the view whose id is coverImage.
      id = R.id.coverImage;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // tagText is read from id tv and must be an RTextView, or the implicit cast throws
      // ClassCastException.
      id = R.id.tv;
      RTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      return new ItemInventoryGridSmallListGameBinding((FrameLayout) rootView, image, tagText);
    }
    // id holds whichever of the two ids failed, since each is assigned just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
