/*
 * Wraps the activity_h5_game_webview layout, whose only bound view is its FrameLayout root; that
 * root is exposed both through getRoot and as webContainer. inflate builds the layout, optionally
 * adds it to a parent, and then bind checks and casts the root.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ActivityH5GameWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout webContainer;

  private ActivityH5GameWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5GameWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5GameWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_h5_game_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5GameWebviewBinding bind(@NonNull View rootView) {
    // No child views are looked up, so this null check and the cast below are the only ways bind
    // can fail; a root that is not a FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout webContainer = (FrameLayout) rootView;

    return new ActivityH5GameWebviewBinding((FrameLayout) rootView, webContainer);
  }
}
