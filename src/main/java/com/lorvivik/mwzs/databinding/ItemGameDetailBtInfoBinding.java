/*
 * Wraps the item_game_detail_bt_info layout, whose root is a single RTextView that is exposed both
 * by getRoot and as tvButton. inflate builds the view and calls bind, which only checks and casts
 * the root.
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

public final class ItemGameDetailBtInfoBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvButton;

  private ItemGameDetailBtInfoBinding(@NonNull RTextView rootView, @NonNull RTextView tvButton) {
    this.rootView = rootView;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailBtInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailBtInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_game_detail_bt_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailBtInfoBinding bind(@NonNull View rootView) {
    // Nothing is searched by id, so this check alone reports a null root, naming it in the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvButton and the root are the same object; a root of any class other than RTextView or a
    // subclass throws ClassCastException here.
    RTextView tvButton = (RTextView) rootView;
    return new ItemGameDetailBtInfoBinding((RTextView) rootView, tvButton);
  }
}
