/*
 * Wraps the view_top_gradient layout, which is a single view: the root and gradientView are the
 * same object. No child lookup is done, so bind can only fail on a null argument.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ViewTopGradientBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View gradientView;

  private ViewTopGradientBinding(@NonNull View rootView, @NonNull View gradientView) {
    this.rootView = rootView;
    this.gradientView = gradientView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopGradientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the inflated view is returned, never the parent; addView
    // attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.view_top_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopGradientBinding bind(@NonNull View rootView) {
    // Without this check a null would be stored silently, since nothing below dereferences
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View gradientView = rootView;

    return new ViewTopGradientBinding(rootView, gradientView);
  }
}
