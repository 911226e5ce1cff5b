/*
 * Binds the splash-ad layout, whose LinearLayoutCompat root holds two FrameLayouts found by id:
 * adContainer and splashContainer. inflate builds the tree from R.layout.activity_ad_splash_gm and
 * defers to bind, which throws if either container is absent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ActivityAdSplashGmBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivityAdSplashGmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdSplashGmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdSplashGmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so bind gets the layout root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ad_splash_gm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdSplashGmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // adContainer is checked first, so if both containers are missing the error names
      // adContainer's id and the second lookup never runs.
      id = 2131296811;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = 2131296815;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat only after both lookups succeed. A layout with a
      // different root type throws ClassCastException here.
      return new ActivityAdSplashGmBinding((LinearLayoutCompat) rootView, adContainer,
          splashContainer);
    }
    // Builds the message from the id that failed; getResourceName throws
    // Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
