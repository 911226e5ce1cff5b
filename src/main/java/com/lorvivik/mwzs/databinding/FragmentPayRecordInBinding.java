/*
 * Wraps the fragment_pay_record_in layout, whose root must be a LinearLayout; no child view is
 * bound. inflate inflates the layout and passes the root to bind, which returns a binding holding
 * only that root.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class FragmentPayRecordInBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private FragmentPayRecordInBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayRecordInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayRecordInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from it;
    // a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_pay_record_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayRecordInBinding bind(@NonNull View rootView) {
    // The check runs despite @NonNull, so a null root fails here with the message rootView instead
    // of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is looked up, so any LinearLayout root yields a binding; a root of another type
    // throws ClassCastException.
    return new FragmentPayRecordInBinding((LinearLayout) rootView);
  }
}
