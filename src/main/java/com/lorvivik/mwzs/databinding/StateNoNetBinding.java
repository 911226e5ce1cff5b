/*
 * Binds the state_no_net layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up an RTextView with id RTextView and then a TextView with id tv_not_net.
 * The first missing one is reported by resource name in a NullPointerException. When both are
 * found, it returns an instance holding the ConstraintLayout root and the two views.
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

public final class StateNoNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView rTextView;

  @NonNull
  public final TextView textView;

  private StateNoNetBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView rTextView,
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
  public static StateNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflation makes the inflater return the layout root itself. A non-null
    // parent still provides the layout parameters.
    View root = inflater.inflate(R.layout.state_no_net, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateNoNetBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its resource name.
    int id;
    missingId: {
      // The RTextView id is shared with the no-login layout's binding. Within this layout, the
      // view with that id must be an RTextView or the assignment throws ClassCastException.
      RTextView rTextView = rootView.findViewById(R.id.RTextView);
      if (rTextView == null) {
        id = R.id.RTextView;
        break missingId;
      }
      // The textView field is filled from the tv_not_net id.
      TextView textView = rootView.findViewById(R.id.tv_not_net);
      if (textView == null) {
        id = R.id.tv_not_net;
        break missingId;
      }
      // rootView must be a ConstraintLayout for this cast.
      return new StateNoNetBinding((ConstraintLayout) rootView, rTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
