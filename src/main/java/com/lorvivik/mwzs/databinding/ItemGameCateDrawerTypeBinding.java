/*
 * Wraps the item_game_cate_drawer_type layout: a LinearLayout root holding an ImageView and an
 * RTextView. Callers can inflate a fresh copy or bind an existing tree. Either way, bind resolves
 * both children by ID and stops at the first one that is absent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemGameCateDrawerTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RTextView tvText;

  private ItemGameCateDrawerTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivIcon, @NonNull RTextView tvText) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCateDrawerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCateDrawerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; adding to it is a separate step so the
    // root stays the returned view.
    View root = inflater.inflate(R.layout.item_game_cate_drawer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCateDrawerTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root serves as container too; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvText;
      RTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemGameCateDrawerTypeBinding((LinearLayout) rootView, container, ivIcon, tvText);
    }
    // Reached only by a break, when id holds the ID whose lookup came back null; the message gives
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
