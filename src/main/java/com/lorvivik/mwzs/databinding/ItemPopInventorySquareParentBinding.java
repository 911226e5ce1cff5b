/*
 * Gives typed access to a list and a title text of the item_pop_inventory_square_parent layout,
 * held in a LinearLayout root. The inflate overloads inflate the layout, optionally attach it, and
 * pass the root to bind. bind looks up the list first, then the title, and builds the object only
 * when both exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

/**
 * Binding class for layout/item_pop_inventory_square_parent.xml.
 */
public final class ItemPopInventorySquareParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is held here. No adapter or layout manager is set on the list in this
   * code.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  private ItemPopInventorySquareParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemsList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemsList = itemsList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopInventorySquareParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopInventorySquareParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView runs on the parent, which then must not be null.
    View root = inflater.inflate(R.layout.item_pop_inventory_square_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopInventorySquareParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.items is searched before R.id.text, so a missing list is reported even if the title
      // is also absent.
      id = R.id.items;
      RecyclerView itemsList = rootView.findViewById(id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemPopInventorySquareParentBinding((LinearLayout) rootView, itemsList, titleText);
    }
    // id holds either R.id.items or R.id.text, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
