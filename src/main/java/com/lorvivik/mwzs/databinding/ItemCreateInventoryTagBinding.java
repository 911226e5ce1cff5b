/*
 * Gives typed access to the item_create_inventory_tag layout, whose root view is itself the
 * RTextView tag. Both inflate overloads finish in bind, which casts the root once and exposes it
 * both as getRoot() and as tagView.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemCreateInventoryTagBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tagView;

  private ItemCreateInventoryTagBinding(@NonNull RTextView rootView, @NonNull RTextView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateInventoryTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateInventoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_inventory_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateInventoryTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The tag is the root itself, so no child lookup is made; a root that is not an RTextView
    // fails here with ClassCastException.
    RTextView tagView = (RTextView) rootView;

    return new ItemCreateInventoryTagBinding((RTextView) rootView, tagView);
  }
}
