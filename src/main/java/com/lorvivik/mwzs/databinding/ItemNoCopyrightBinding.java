/*
 * Binds the item_no_copyright layout, whose single view is an RTextView that serves as both the
 * root and the text field.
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

public final class ItemNoCopyrightBinding implements ViewBinding {
  @NonNull
  private final RTextView root;

  @NonNull
  public final RTextView text;

  private ItemNoCopyrightBinding(@NonNull RTextView root, @NonNull RTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoCopyrightBinding bind(@NonNull View rootView) {
    // There are no child lookups, so the only check is for a null root, reported by the argument
    // name.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // Both fields end up pointing to the same view, and a root that is not an RTextView throws
    // ClassCastException here.
    RTextView text = (RTextView) rootView;

    return new ItemNoCopyrightBinding((RTextView) rootView, text);
  }
}
