/*
 * Binds the activity_video_preview layout, whose root is a FrameLayout, to one image view and one
 * SLJzvdStd player. The inflate overloads inflate detached and optionally attach before calling
 * bind. bind builds the binding only when both ids are found, and otherwise throws a
 * NullPointerException naming the one that is missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.video.SLJzvdStd;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Requires the view under this id to be an SLJzvdStd, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SLJzvdStd videoPlayer;

  private ActivityVideoPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull SLJzvdStd videoPlayer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the code after the block can report it.
    int id;
    missingId: {
      id = 2131297033;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297219;
      SLJzvdStd videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityVideoPreviewBinding((FrameLayout) rootView, imageView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
