/*
 * Holds the views of the game category drawer tag item: a ConstraintLayout root, a child tag
 * RecyclerView, and count and more text views. Unlike the other fields, container is not found by
 * ID, so container and getRoot return the same object. inflate builds the layout and forwards it
 * to bind, which resolves the three children in order and throws for the first one missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameCateDrawerTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView childTagList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView moreText;

  private ItemGameCateDrawerTagsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull RecyclerView childTagList,
      @NonNull TextView countText, @NonNull TextView moreText) {
    this.root = root;
    this.container = container;
    this.childTagList = childTagList;
    this.countText = countText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameCateDrawerTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCateDrawerTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_cate_drawer_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCateDrawerTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view doubles as the container
      ConstraintLayout container = (ConstraintLayout) rootView;
      // Because the container needs no lookup, the first ID that can be reported missing is
      // rvChildTag. A root that is not a ConstraintLayout fails with ClassCastException at the
      // cast above, before any lookup runs.
      id = R.id.rvChildTag;
      RecyclerView childTagList = (RecyclerView) rootView.findViewById(id);
      if (childTagList == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView moreText = (TextView) rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already held as
      // container.
      return new ItemGameCateDrawerTagsBinding((ConstraintLayout) rootView, container,
          childTagList, countText, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
