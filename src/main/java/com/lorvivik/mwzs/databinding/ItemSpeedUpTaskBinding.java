/*
 * Binds the item_speed_up_task layout, a section with a divider, a classify name, a "more" text
 * and a nested RecyclerView, to typed fields. inflate inflates the layout and delegates to bind.
 * bind resolves four required children in a fixed order and throws on the first one missing. The
 * root ConstraintLayout is kept private and returned by getRoot.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ItemSpeedUpTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as a plain View, so the divider in the layout may be any view class with the matching
   * ID.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumBoldTextView classifyNameText;

  @NonNull
  public final TextView moreText;

  private ItemSpeedUpTaskBinding(@NonNull ConstraintLayout root, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull MediumBoldTextView classifyNameText,
      @NonNull TextView moreText) {
    this.root = root;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.classifyNameText = classifyNameText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSpeedUpTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedUpTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_speed_up_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedUpTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // findViewById also matches the root itself, so a root carrying this ID would be returned
      // here instead of a child.
      id = R.id.line;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_classify_name;
      MediumBoldTextView classifyNameText = rootView.findViewById(id);
      if (classifyNameText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      // Only reached once all four lookups have succeeded. The root must be a ConstraintLayout, or
      // the cast throws.
      return new ItemSpeedUpTaskBinding((ConstraintLayout) rootView, dividerView, recyclerView,
          classifyNameText, moreText);
    }
    // id still holds the ID that failed, because each assignment happens just before its lookup
    // and the block is left right after a miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
