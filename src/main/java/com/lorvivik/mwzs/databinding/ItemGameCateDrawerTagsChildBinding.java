/*
 * Turns the item_game_cate_drawer_tags_child layout into one object with typed, final references
 * to its ConstraintLayout root, two ImageViews and an RTextView. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by ID and returns the finished object,
 * or throws a NullPointerException naming the first ID it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemGameCateDrawerTagsChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind fills both from a single cast of the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final RTextView tvTag;

  private ItemGameCateDrawerTagsChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivChoose,
      @NonNull ImageView ivRecommend, @NonNull RTextView tvTag) {
    this.rootView = rootView;
    this.container = container;
    this.ivChoose = ivChoose;
    this.ivRecommend = ivRecommend;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCateDrawerTagsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCateDrawerTagsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false, so the parent only supplies layout parameters
    // and the inflated item itself comes back; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.item_game_cate_drawer_tags_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCateDrawerTagsChildBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and control breaks out of
    // this block, id still holds the missing view's ID for the error message below.
    missingId: {
      id = R.id.ivChoose;
      ImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      ImageView ivRecommend = rootView.findViewById(id);
      if (ivRecommend == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-ID error, if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvTag;
      RTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemGameCateDrawerTagsChildBinding((ConstraintLayout) rootView, container,
          ivChoose, ivRecommend, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
