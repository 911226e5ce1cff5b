/*
 * Binds item_topic_list_vertical: a ConstraintLayout root holding an image, a RecyclerView, two
 * RTextViews and a divider view. The inflate overloads build the tree and delegate to bind. bind
 * finds each child by id in order and constructs the binding only when all five exist. The first
 * missing one is reported by resource name in a NullPointerException.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemTopicListVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView tvDesc;

  @NonNull
  public final RTextView tvTitle;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  private ItemTopicListVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImage, @NonNull RecyclerView recyclerView,
      @NonNull RTextView tvDesc, @NonNull RTextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot false defers attaching to the addView
    // below.
    View root = inflater.inflate(R.layout.item_topic_list_vertical, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The id constant comes from another package's R class; findViewById uses only its integer
      // value.
      id = com.lihang.R.id.image;
      // The assignment casts the found view to ShapeableImageView, so a view of another type with
      // this id throws ClassCastException instead of breaking out.
      ShapeableImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = 2131297737;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298299;
      RTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.lorvivik.libumeng.R.id.tv_title;
      RTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298888;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // All five children were found. Casting the root requires the layout's root to be a
      // ConstraintLayout.
      return new ItemTopicListVerticalBinding((ConstraintLayout) rootView, ivImage, recyclerView,
          tvDesc, tvTitle, vDivider);
    }
    // id is the value last assigned before the break, so the message names exactly the child that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
