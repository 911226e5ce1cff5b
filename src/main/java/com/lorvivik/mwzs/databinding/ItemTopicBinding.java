/*
 * Binds item_topic, whose root view is itself the single ImageView, so bind does no child lookups.
 * bind casts the root and stores that one object as both rootView and ivMain. The inflate
 * overloads create the view and then delegate to bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivMain;

  private ItemTopicBinding(@NonNull ImageView rootView, @NonNull ImageView ivMain) {
    this.rootView = rootView;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the view is attached only by the addView below,
    // and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so this check is what turns a null root into an exception
    // instead of a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView ivMain = (ImageView) rootView;

    return new ItemTopicBinding((ImageView) rootView, ivMain);
  }
}
