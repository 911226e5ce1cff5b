/*
 * Gives typed access to the item_dialog_trade_main_select_game_category layout, whose root is the
 * RTextView itself. inflate creates the view and bind wraps it, exposing the same object as
 * getRoot() and categoryView.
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

public final class ItemDialogTradeMainSelectGameCategoryBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView categoryView;

  private ItemDialogTradeMainSelectGameCategoryBinding(@NonNull RTextView rootView,
      @NonNull RTextView categoryView) {
    this.rootView = rootView;
    this.categoryView = categoryView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTradeMainSelectGameCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTradeMainSelectGameCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_trade_main_select_game_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTradeMainSelectGameCategoryBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView; without this check it
    // would pass through the cast below, since casting null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the category view is the root, so a root of another type throws
    // ClassCastException here.
    RTextView categoryView = (RTextView) rootView;

    return new ItemDialogTradeMainSelectGameCategoryBinding((RTextView) rootView, categoryView);
  }
}
