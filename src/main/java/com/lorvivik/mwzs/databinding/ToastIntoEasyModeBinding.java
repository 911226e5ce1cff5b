/*
 * Binds the toast_into_easy_mode layout, whose root is itself a single RTextView. inflate builds
 * it and passes the root to bind. bind does no child lookup: it casts the root and uses that same
 * object for both the root and the toastButton field.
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

public final class ToastIntoEasyModeBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView toastButton;

  private ToastIntoEasyModeBinding(@NonNull RTextView rootView, @NonNull RTextView toastButton) {
    this.rootView = rootView;
    this.toastButton = toastButton;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastIntoEasyModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastIntoEasyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the RTextView root itself; a non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.toast_into_easy_mode, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastIntoEasyModeBinding bind(@NonNull View rootView) {
    // Unlike the lookup path in the other bindings, a null root throws right away with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an RTextView, or this cast throws ClassCastException.
    RTextView toastButton = (RTextView) rootView;
    // getRoot() and toastButton refer to the same view object, so any change made through one is
    // seen through the other.
    return new ToastIntoEasyModeBinding(toastButton, toastButton);
  }
}
