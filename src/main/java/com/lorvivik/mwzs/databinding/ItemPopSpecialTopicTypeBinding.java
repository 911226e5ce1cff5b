/*
 * Wraps the item_pop_special_topic_type layout, whose root is a single RTextView. bind checks for
 * null, casts the root, and stores that one view as both the root and typeButton. The inflate
 * overloads inflate the layout, optionally attach it, and then call bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * Binding class for layout/item_pop_special_topic_type.xml.
 */
public final class ItemPopSpecialTopicTypeBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  /**
   * Is the same object as rootView, not a separate child, so styling it also styles the root.
   */
  @NonNull
  public final RTextView typeButton;

  private ItemPopSpecialTopicTypeBinding(@NonNull RTextView rootView,
      @NonNull RTextView typeButton) {
    this.rootView = rootView;
    this.typeButton = typeButton;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopSpecialTopicTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopSpecialTopicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_pop_special_topic_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopSpecialTopicTypeBinding bind(@NonNull View rootView) {
    // There is no findViewById call here to fail on a null view, so the null case is rejected
    // explicitly with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException when the given view is not an RTextView, because no child lookup
    // takes place.
    RTextView typeButton = (RTextView) rootView;

    return new ItemPopSpecialTopicTypeBinding((RTextView) rootView, typeButton);
  }
}
