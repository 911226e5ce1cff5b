/*
 * Binds item_tag_manager: a ConstraintLayout root holding add and delete ImageViews and an
 * RTextView tag label. Both inflate overloads finish in bind, which looks up iv_edit_add,
 * iv_edit_delete and tag_text in that order and builds the holder only when all three exist. A
 * missing view stops the lookup with a NullPointerException naming its ID.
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

public final class ItemTagManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final RTextView tagText;

  private ItemTagManagerBinding(@NonNull ConstraintLayout root, @NonNull ImageView addButton,
      @NonNull ImageView deleteButton, @NonNull RTextView tagText) {
    this.root = root;
    this.addButton = addButton;
    this.deleteButton = deleteButton;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTagManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; addView attaches when asked
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.item_tag_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagManagerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the first missing ID; with both buttons absent,
    // the message names iv_edit_add.
    int id;
    missingId: {
      id = R.id.iv_edit_add;
      ImageView addButton = rootView.findViewById(R.id.iv_edit_add);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.iv_edit_delete;
      ImageView deleteButton = rootView.findViewById(R.id.iv_edit_delete);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.tag_text;
      RTextView tagText = rootView.findViewById(R.id.tag_text);
      if (tagText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemTagManagerBinding((ConstraintLayout) rootView, addButton, deleteButton,
          tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
