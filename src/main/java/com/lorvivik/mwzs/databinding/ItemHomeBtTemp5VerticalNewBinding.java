/*
 * Wraps the item_home_bt_temp5_vertical_new layout, whose root view is itself a RecyclerView, so
 * binding needs no child lookups and reduces to one cast. Callers either go through an inflate
 * method, which always ends in bind, or pass a view they already inflated straight to bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemHomeBtTemp5VerticalNewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  /**
   * Holds the same object as root, because bind passes the one cast view for both constructor
   * arguments.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeBtTemp5VerticalNewBinding(@NonNull RecyclerView root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeBtTemp5VerticalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBtTemp5VerticalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_bt_temp5_vertical_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBtTemp5VerticalNewBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null view would yield a binding
    // whose fields are null; the exception names the argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RecyclerView throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemHomeBtTemp5VerticalNewBinding((RecyclerView) rootView, recyclerView);
  }
}
