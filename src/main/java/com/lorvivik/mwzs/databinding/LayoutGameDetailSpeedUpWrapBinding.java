/*
 * Inflates or binds layout_game_detail_speed_up_wrap, a FrameLayout root with a nested FrameLayout
 * and two RTextViews. bind finds the three children in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class LayoutGameDetailSpeedUpWrapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final RTextView speedUpTextView;

  /**
   * actionTextView is bound to the textView id, so anything that reaches this view by id must use
   * textView.
   */
  @NonNull
  public final RTextView actionTextView;

  private LayoutGameDetailSpeedUpWrapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameView, @NonNull RTextView speedUpTextView,
      @NonNull RTextView actionTextView) {
    this.rootView = rootView;
    this.frameView = frameView;
    this.speedUpTextView = speedUpTextView;
    this.actionTextView = actionTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameDetailSpeedUpWrapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailSpeedUpWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the view. The following check attaches it only
    // on request, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_game_detail_speed_up_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailSpeedUpWrapBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.frameView;
      FrameLayout frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.speedUpTextView;
      RTextView speedUpTextView = rootView.findViewById(id);
      if (speedUpTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      RTextView actionTextView = rootView.findViewById(id);
      if (actionTextView == null) {
        break missingId;
      }

      // The top view is cast to FrameLayout separately from the child frameView found by id.
      return new LayoutGameDetailSpeedUpWrapBinding((FrameLayout) rootView, frameView,
          speedUpTextView, actionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
