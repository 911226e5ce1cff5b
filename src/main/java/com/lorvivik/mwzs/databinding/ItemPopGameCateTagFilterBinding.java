/*
 * Gives typed access to the single RTextView child of the item_pop_game_cate_tag_filter layout,
 * which sits inside a ConstraintLayout root. The inflate overloads inflate the layout, optionally
 * attach it, and call bind. bind finds the child by id and throws a NullPointerException naming
 * the id if it is absent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * Binding class for layout/item_pop_game_cate_tag_filter.xml.
 */
public final class ItemPopGameCateTagFilterBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout. A different root type fails with a
   * ClassCastException after the child is found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView textButton;

  private ItemPopGameCateTagFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView textButton) {
    this.rootView = rootView;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopGameCateTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopGameCateTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is the separate addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pop_game_cate_tag_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopGameCateTagFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // textButton is found under the generic id R.id.text. The view with that id must be an
      // RTextView, or the assignment throws a ClassCastException.
      id = R.id.text;
      RTextView textButton = rootView.findViewById(id);
      if (textButton == null) {
        break missingId;
      }

      // Reached only when the lookup found the view, so textButton is never null in a built
      // binding.
      return new ItemPopGameCateTagFilterBinding((ConstraintLayout) rootView, textButton);
    }
    // id can only hold R.id.text at this point, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
