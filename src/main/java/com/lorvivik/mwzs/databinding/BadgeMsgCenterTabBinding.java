/*
 * Binds the badge_msg_center_tab layout, whose root view is itself the RTextView badge. No child
 * lookup is needed, and getRoot and badge return the same object.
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

public final class BadgeMsgCenterTabBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final RTextView badge;

  private BadgeMsgCenterTabBinding(@NonNull RTextView rootView, @NonNull RTextView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeMsgCenterTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeMsgCenterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.badge_msg_center_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeMsgCenterTabBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a non-null root that is not an RTextView
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RTextView badge = (RTextView) rootView;

    return new BadgeMsgCenterTabBinding((RTextView) rootView, badge);
  }
}
