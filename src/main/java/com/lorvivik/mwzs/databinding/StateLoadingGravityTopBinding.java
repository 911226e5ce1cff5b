/*
 * Binds the state_loading_gravity_top layout. inflate builds its tree and hands the root to bind,
 * which requires one LottieAnimationView with id animation_view. bind uses the same id and root
 * type as the plain loading binding, so it accepts any FrameLayout root that contains such a view,
 * whichever layout it came from.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvivik.mwzs.R;

public final class StateLoadingGravityTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private StateLoadingGravityTopBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLoadingGravityTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLoadingGravityTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. A non-null parent is
    // still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.state_loading_gravity_top, parent, false);
    if (attachToParent) {
      // Callers must supply a non-null parent whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLoadingGravityTopBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its resource name.
    int id;
    missingId: {
      // The found view is cast to LottieAnimationView on assignment, so a view of another type
      // under this id throws ClassCastException.
      LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        id = R.id.animation_view;
        break missingId;
      }
      // The root is cast to FrameLayout, which must match the layout's root element.
      return new StateLoadingGravityTopBinding((FrameLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
