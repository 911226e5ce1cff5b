/*
 * Wraps an inflated dialog_trade_main_select_game_category layout, whose root must be a
 * LinearLayoutCompat, with a typed reference to its one RecyclerView. bind either returns the
 * binding or throws NullPointerException naming the missing list's id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class DialogTradeMainSelectGameCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView categoryList;

  private DialogTradeMainSelectGameCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView categoryList) {
    this.rootView = rootView;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeMainSelectGameCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeMainSelectGameCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself. When attaching is asked for,
    // addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trade_main_select_game_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeMainSelectGameCategoryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block has one exit; the break leaves id set to the list's
    // id for the error.
    missingId: {
      id = 2131297633;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      // The list is returned with no adapter or layout manager set here, and it shows no items
      // until the caller sets both.
      return new DialogTradeMainSelectGameCategoryBinding((LinearLayoutCompat) rootView,
          categoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
