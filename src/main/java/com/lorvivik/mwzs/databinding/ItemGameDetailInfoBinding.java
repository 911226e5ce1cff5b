/*
 * Wraps the item_game_detail_info layout, whose root is a single TextView exposed both by getRoot
 * and as tvInfo. inflate builds it and calls bind, which only checks and casts the root.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameDetailInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvInfo;

  private ItemGameDetailInfoBinding(@NonNull TextView rootView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_game_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailInfoBinding bind(@NonNull View rootView) {
    // No lookup by id happens, so only this check reports a null root, and it names the root in
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvInfo and the root are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView tvInfo = (TextView) rootView;
    return new ItemGameDetailInfoBinding((TextView) rootView, tvInfo);
  }
}
