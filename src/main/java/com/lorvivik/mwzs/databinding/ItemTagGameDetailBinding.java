/*
 * Binds item_tag_game_detail, a layout made of one RTextView that is both root and textView. bind
 * performs no ID lookups: it rejects a null root, casts it and wraps it.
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

public final class ItemTagGameDetailBinding implements ViewBinding {
  @NonNull
  private final RTextView root;

  @NonNull
  public final RTextView textView;

  private ItemTagGameDetailBinding(@NonNull RTextView root, @NonNull RTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemTagGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens through addView under
    // attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagGameDetailBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored in both @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RTextView textView = (RTextView) rootView;

    return new ItemTagGameDetailBinding(textView, textView);
  }
}
