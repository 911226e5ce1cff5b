/*
 * Binds item_search_history: a LinearLayout root with a divider view and a TextView. bind resolves
 * the two children in order, divider first, and throws a NullPointerException naming the first
 * missing id. The inflate overloads build the tree and delegate to bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up under the id rc_bottom_buttons, so removing or renaming that id in this layout makes
   * bind throw.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView text;

  private ItemSearchHistoryBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull TextView text) {
    this.root = root;
    this.divider = divider;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below if requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is typed as plain View, so any view class carrying this id is accepted.
      id = R.id.rc_bottom_buttons;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemSearchHistoryBinding((LinearLayout) rootView, divider, text);
    }
    // With both children absent, the message names rc_bottom_buttons, because its lookup runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
