/*
 * Binds the state_no_login layout to typed fields. inflate builds the tree and passes the root to
 * bind, which requires an RTextView with id RTextView and a TextView with id text_view2, checked
 * in that order. The first one missing ends the search and is named in a NullPointerException. The
 * instance exposes the ConstraintLayout root and both text views.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class StateNoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final TextView textView;

  private StateNoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView rTextView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.rTextView = rTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here returns the layout's root rather than the parent; a non-null parent is still used
    // for its layout parameters.
    View root = inflater.inflate(R.layout.state_no_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateNoLoginBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its resource name.
    int id;
    // If both views are absent, the RTextView check runs first and breaks out, so the message
    // names only RTextView.
    missingId: {
      RTextView rTextView = rootView.findViewById(R.id.RTextView);
      if (rTextView == null) {
        id = R.id.RTextView;
        break missingId;
      }
      // The textView field is filled from the text_view2 id, not from an id named text_view.
      TextView textView = rootView.findViewById(R.id.text_view2);
      if (textView == null) {
        id = R.id.text_view2;
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new StateNoLoginBinding((ConstraintLayout) rootView, rTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
