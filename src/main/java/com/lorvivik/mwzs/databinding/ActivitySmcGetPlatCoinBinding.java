/*
 * Binds R.layout.activity_smc_get_plat_coin, whose root is a LinearLayout, and exposes only that
 * root; bind checks no child ids, so inflating and binding never fail on a missing view.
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

public final class ActivitySmcGetPlatCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySmcGetPlatCoinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmcGetPlatCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmcGetPlatCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_smc_get_plat_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmcGetPlatCoinBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException whose message is "rootView", before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ActivitySmcGetPlatCoinBinding((LinearLayout) rootView);
  }
}
