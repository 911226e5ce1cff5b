/*
 * Wraps the item_pop_game_cate_filter layout, whose root view is itself an RTextView. bind does no
 * child lookup: it casts the root once and stores it as both the root and labelButton. The inflate
 * overloads inflate the layout, optionally attach it, and then bind.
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

/**
 * Binding class for layout/item_pop_game_cate_filter.xml.
 */
public final class ItemPopGameCateFilterBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final RTextView labelButton;

  private ItemPopGameCateFilterBinding(@NonNull RTextView rootView,
      @NonNull RTextView labelButton) {
    this.rootView = rootView;
    this.labelButton = labelButton;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopGameCateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopGameCateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView after inflating, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_pop_game_cate_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopGameCateFilterBinding bind(@NonNull View rootView) {
    // No findViewById call happens here that would fail on a null view. This explicit check throws
    // with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an RTextView throws a ClassCastException here, because the whole layout
    // is that single view.
    RTextView labelButton = (RTextView) rootView;

    return new ItemPopGameCateFilterBinding((RTextView) rootView, labelButton);
  }
}
