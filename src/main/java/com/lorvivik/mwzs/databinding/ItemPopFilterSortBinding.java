/*
 * Gives typed access to the divider and tab button of the item_pop_filter_sort layout. The inflate
 * overloads inflate the layout, optionally attach it, and pass the root to bind. bind finds the
 * divider first, then the tab, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * Binding class for layout/item_pop_filter_sort.xml.
 */
public final class ItemPopFilterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so whatever view carries R.id.divider is accepted without a type
   * mismatch.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RTextView tabButton;

  private ItemPopFilterSortBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull RTextView tabButton) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.tabButton = tabButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given with attachToParent false only shapes the root's layout parameters. With true
    // it must be non-null for addView.
    View root = inflater.inflate(R.layout.item_pop_filter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopFilterSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is checked before tvTab, so if both are absent the divider's id is the one
      // reported.
      id = R.id.divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tvTab;
      RTextView tabButton = rootView.findViewById(id);
      if (tabButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemPopFilterSortBinding((LinearLayout) rootView, dividerView, tabButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
