/*
 * Binds the item_tag_search_hot_tag layout, a single RTextView that serves as both root and
 * tvHotTag. Inflation goes through inflateAndAttach into bind, which only null-checks and casts
 * the root. With no child lookups, the missing-view error used by the other bindings cannot occur
 * here.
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

public final class ItemTagSearchHotTagBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvHotTag;

  private ItemTagSearchHotTagBinding(@NonNull RTextView rootView, @NonNull RTextView tvHotTag) {
    this.rootView = rootView;
    this.tvHotTag = tvHotTag;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagSearchHotTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemTagSearchHotTagBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_search_hot_tag, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagSearchHotTagBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RTextView tvHotTag2 = (RTextView) rootView;

    return new ItemTagSearchHotTagBinding((RTextView) rootView, tvHotTag2);
  }
}
