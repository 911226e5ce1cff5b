/*
 * Binds item_topic_type_tag, whose root is itself the single RTextView. bind casts the root and
 * keeps that same object as both rootView and tvName. The inflate overloads build the view and
 * delegate to bind.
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

public final class ItemTopicTypeTagBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvName;

  private ItemTopicTypeTagBinding(@NonNull RTextView rootView, @NonNull RTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicTypeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicTypeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the addView below is the only place the view is
    // attached.
    View root = inflater.inflate(R.layout.item_topic_type_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicTypeTagBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a binding holding nulls would be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    RTextView tvName = (RTextView) rootView;

    return new ItemTopicTypeTagBinding((RTextView) rootView, tvName);
  }
}
