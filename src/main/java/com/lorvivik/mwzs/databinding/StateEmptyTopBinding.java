/*
 * Binds the state_empty_top layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind, which looks up the single required text view and stops with an
 * exception if it is absent. The resulting instance holds the root scroll view and that text view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class StateEmptyTopBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView textView;

  private StateEmptyTopBinding(@NonNull NestedScrollView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StateEmptyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateEmptyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root view. A non-null parent still
    // supplies matching layout parameters, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.state_empty_top, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateEmptyTopBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its resource name.
    int id;
    missingId: {
      TextView textView = rootView.findViewById(R.id.tv_empty);
      if (textView == null) {
        id = R.id.tv_empty;
        break missingId;
      }
      // rootView is cast here, so it must be a NestedScrollView or a ClassCastException follows.
      return new StateEmptyTopBinding((NestedScrollView) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
