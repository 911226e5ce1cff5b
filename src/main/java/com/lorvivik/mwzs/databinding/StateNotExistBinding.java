/*
 * Binds the state_not_exist layout to two text views under a ConstraintLayout root. inflate builds
 * the tree and defers to bind, which looks up text_view1 and then text_view2. bind returns an
 * instance only when both exist, and otherwise throws a NullPointerException naming the first id
 * it could not find.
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

import com.lorvivik.mwzs.R;

public final class StateNotExistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private StateNotExistBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateNotExistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateNotExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; a non-null parent still shapes the root's
    // layout parameters before it is attached below.
    View root = inflater.inflate(R.layout.state_not_exist, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateNotExistBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its resource name.
    int id;
    missingId: {
      // The field textView maps to text_view1 and textView2 maps to text_view2. If both are
      // absent, text_view1 is the id reported because it is checked first.
      TextView textView = rootView.findViewById(R.id.text_view1);
      if (textView == null) {
        id = R.id.text_view1;
        break missingId;
      }
      TextView textView2 = rootView.findViewById(R.id.text_view2);
      if (textView2 == null) {
        id = R.id.text_view2;
        break missingId;
      }
      // The cast requires rootView to be a ConstraintLayout.
      return new StateNotExistBinding((ConstraintLayout) rootView, textView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
