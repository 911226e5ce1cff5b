/*
 * Binds the item_tag_cate_right layout: a LinearLayout root with an add-tag FrameLayout, a divider
 * view and a RecyclerView. Both inflate overloads end in bind, which looks up fl_add_tag,
 * recyclerView and divider_view in that order and only then builds the holder. If any is absent, a
 * NullPointerException names the first missing ID in that order.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemTagCateRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout addTagLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes addTagLayout, dividerView and recyclerView in field order, which differs from bind's
   * lookup order; the call at the end of bind reorders them.
   */
  private ItemTagCateRightBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout addTagLayout, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.addTagLayout = addTagLayout;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTagCateRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagCateRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; addView below
    // attaches when the flag is set, and a null parent there throws.
    View root = inflater.inflate(R.layout.item_tag_cate_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagCateRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_add_tag;
      FrameLayout addTagLayout = rootView.findViewById(R.id.fl_add_tag);
      if (addTagLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }
      // Checked last, so if both recyclerView and divider_view are missing, the message names
      // recyclerView.
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(R.id.divider_view);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemTagCateRightBinding((LinearLayout) rootView, addTagLayout, dividerView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
