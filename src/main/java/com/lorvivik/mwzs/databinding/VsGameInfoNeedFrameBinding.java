/*
 * Turns an inflated vs_game_info_need_frame layout into typed references to its LinearLayout root
 * and three children. Both inflate overloads end in bind, which looks up each child by id and
 * returns a binding only when all three exist.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

/**
 * Binds vs_game_info_need_frame: the Google-framework entry, the speed-up entry and the divider
 * between them.
 */
public final class VsGameInfoNeedFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flNeedGoogleFrame;

  @NonNull
  public final View divGoogleFrame;

  @NonNull
  public final FrameLayout flNeedSpeed;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private VsGameInfoNeedFrameBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flNeedGoogleFrame, @NonNull View divGoogleFrame,
      @NonNull FrameLayout flNeedSpeed) {
    this.rootView = rootView;
    this.flNeedGoogleFrame = flNeedGoogleFrame;
    this.divGoogleFrame = divGoogleFrame;
    this.flNeedSpeed = flNeedSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsGameInfoNeedFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsGameInfoNeedFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, because inflating with attach true
    // would return the parent rather than the layout's root; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.vs_game_info_need_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The first missing id is thrown as a NullPointerException carrying its resource name. */
  @NonNull
  public static VsGameInfoNeedFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, so the code
    // after it reports the first missing one.
    missingId: {
      id = R.id.fl_need_google_frame;
      FrameLayout flNeedGoogleFrame = rootView.findViewById(id);
      if (flNeedGoogleFrame == null) {
        break missingId;
      }

      id = R.id.div_google_frame;
      View divGoogleFrame = rootView.findViewById(id);
      if (divGoogleFrame == null) {
        break missingId;
      }

      id = R.id.fl_need_speed;
      FrameLayout flNeedSpeed = rootView.findViewById(id);
      if (flNeedSpeed == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VsGameInfoNeedFrameBinding((LinearLayout) rootView, flNeedGoogleFrame,
          divGoogleFrame, flNeedSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
