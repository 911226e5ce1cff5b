/*
 * Wraps the vs_game_detail_video layout, whose only view is a GameDetailJzvdStd root; videoView
 * and getRoot return that same object. bind does no id lookup, so it fails only on a null argument
 * or a root of another type.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.video.GameDetailJzvdStd;

public final class VsGameDetailVideoBinding implements ViewBinding {
  @NonNull
  private final GameDetailJzvdStd rootVideo;

  @NonNull
  public final GameDetailJzvdStd videoView;

  private VsGameDetailVideoBinding(@NonNull GameDetailJzvdStd rootVideo,
      @NonNull GameDetailJzvdStd videoView) {
    this.rootVideo = rootVideo;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public GameDetailJzvdStd getRoot() {
    return rootVideo;
  }

  @NonNull
  public static VsGameDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsGameDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vs_game_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsGameDetailVideoBinding bind(@NonNull View rootView) {
    // Null is rejected here with the message rootView; otherwise the cast below would let it
    // through, since casting null never fails.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a GameDetailJzvdStd.
    GameDetailJzvdStd videoView = (GameDetailJzvdStd) rootView;

    return new VsGameDetailVideoBinding((GameDetailJzvdStd) rootView, videoView);
  }
}
