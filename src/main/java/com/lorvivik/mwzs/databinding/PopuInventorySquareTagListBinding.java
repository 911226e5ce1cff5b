/*
 * Binds the popu_inventory_square_tag_list layout, a LinearLayout root with a divider, a
 * MaxHeightRecyclerView list and an RTextView confirm entry, into one object of final fields. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the three children
 * in order and throws a NullPointerException naming the first absent id's resource.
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
import com.lorvivik.mwzs.ui.witget.recyclerview.MaxHeightRecyclerView;

public final class PopuInventorySquareTagListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaxHeightRecyclerView rvList;

  @NonNull
  public final RTextView tvConfirm;

  private PopuInventorySquareTagListBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull MaxHeightRecyclerView rvList, @NonNull RTextView tvConfirm) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvList = rvList;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuInventorySquareTagListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is not attached, and its XML layout params
    // have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuInventorySquareTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popu_inventory_square_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuInventorySquareTagListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path, with id
    // still set to the view that was not found.
    missingId: {
      id = 2131297557;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297706;
      MaxHeightRecyclerView rvList = (MaxHeightRecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = 2131298625;
      RTextView tvConfirm = (RTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast to LinearLayout, so bind
      // expects the root of this layout.
      return new PopuInventorySquareTagListBinding((LinearLayout) rootView, divider, rvList,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
