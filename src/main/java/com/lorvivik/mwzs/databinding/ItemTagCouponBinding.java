/*
 * Binds item_tag_coupon, whose root is a single RTextView that also serves as textView. bind
 * checks the root for null, casts it to RTextView and wraps it; both inflate overloads return
 * through bind.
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

public final class ItemTagCouponBinding implements ViewBinding {
  @NonNull
  private final RTextView root;

  @NonNull
  public final RTextView textView;

  private ItemTagCouponBinding(@NonNull RTextView root, @NonNull RTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemTagCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when attachToParent is true; parent must be
    // non-null in that case or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_tag_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagCouponBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is an RTextView.
    RTextView textView = (RTextView) rootView;

    return new ItemTagCouponBinding(textView, textView);
  }
}
