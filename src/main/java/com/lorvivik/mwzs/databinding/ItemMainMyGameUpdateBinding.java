/*
 * Binds item_main_my_game_update, whose whole layout is a single ImageView, so the root and ivImg
 * are one and the same view.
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

public final class ItemMainMyGameUpdateBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivImg;

  private ItemMainMyGameUpdateBinding(@NonNull ImageView rootView, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMyGameUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMyGameUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_main_my_game_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainMyGameUpdateBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and leave both fields null, because
    // casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, so the root must itself be an ImageView or this cast throws
    // ClassCastException.
    ImageView ivImg = (ImageView) rootView;

    return new ItemMainMyGameUpdateBinding((ImageView) rootView, ivImg);
  }
}
