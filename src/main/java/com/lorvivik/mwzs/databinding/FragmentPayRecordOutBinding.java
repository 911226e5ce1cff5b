/*
 * Wraps the fragment_pay_record_out layout, whose root must be a LinearLayout; no child view is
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

public final class FragmentPayRecordOutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private FragmentPayRecordOutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayRecordOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayRecordOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attachToRoot stays false; with attachToParent true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_pay_record_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayRecordOutBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, even though the parameter is marked
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, any LinearLayout root succeeds; another root type throws
    // ClassCastException.
    return new FragmentPayRecordOutBinding((LinearLayout) rootView);
  }
}
