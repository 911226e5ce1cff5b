/*
 * Binds the item_home_bt_tag layout, whose root is a single TextView; bind does no id lookups and
 * exposes that root both through getRoot and as tagText.
 */
package com.lorvivik.mwzs.databinding;

import com.lorvivik.mwzs.R;

public final class ItemHomeBtTagBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.TextView rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tagText;

  private ItemHomeBtTagBinding(@androidx.annotation.NonNull android.widget.TextView rootView,
      @androidx.annotation.NonNull android.widget.TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemHomeBtTagBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemHomeBtTagBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    android.view.View root = inflater.inflate(R.layout.item_home_bt_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemHomeBtTagBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A null view fails here with the message rootView, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    android.widget.TextView tagText = (android.widget.TextView) rootView;

    return new ItemHomeBtTagBinding((android.widget.TextView) rootView, tagText);
  }
}
