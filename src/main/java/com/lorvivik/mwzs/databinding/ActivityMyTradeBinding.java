/*
 * Wraps the trade-screen layout, whose ConstraintLayout root exposes no child views, so the
 * binding carries only the root. inflate expands R.layout.activity_my_trade, adds it to a parent
 * if asked, and bind wraps the result.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ActivityMyTradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMyTradeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTradeBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test, which fails fast
    // with the parameter name, and the ConstraintLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMyTradeBinding((ConstraintLayout) rootView);
  }
}
