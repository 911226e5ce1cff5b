/*
 * Binds the state_loading_heartbeat layout, whose ConstraintLayout root holds a GIF view. inflate
 * builds the tree and passes the root to bind, which looks the GIF view up under the
 * animation_view id. If that id is absent, bind throws a NullPointerException naming it; otherwise
 * it stores the root and the GIF view.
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

import pl.droidsonroids.gif.GifImageView;

public final class StateLoadingHeartbeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifView;

  private StateLoadingHeartbeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gifView) {
    this.rootView = rootView;
    this.gifView = gifView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLoadingHeartbeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateLoadingHeartbeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of attaching it. A non-null parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.state_loading_heartbeat, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateLoadingHeartbeatBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its resource name.
    int id;
    missingId: {
      // This id is also used for Lottie views in other loading layouts. Here the view found must
      // be a GifImageView, or the assignment throws ClassCastException.
      GifImageView gifView = rootView.findViewById(R.id.animation_view);
      if (gifView == null) {
        id = R.id.animation_view;
        break missingId;
      }
      // rootView must be a ConstraintLayout for this cast to hold.
      return new StateLoadingHeartbeatBinding((ConstraintLayout) rootView, gifView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
