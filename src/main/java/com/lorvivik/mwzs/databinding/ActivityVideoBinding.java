/*
 * Binds the activity_video layout, rooted in a FrameLayout, to typed fields for two image views,
 * an SLJzvdStd video player, a LinearLayout and a text view. The inflate overloads inflate the
 * layout detached, add the root to the parent only when asked, and then call bind. bind searches
 * the tree by id in field order and builds the binding only when all five views are found.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.video.SLJzvdStd;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * The view found under this id must be an SLJzvdStd or a subclass; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SLJzvdStd videoPlayer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  private ActivityVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull SLJzvdStd videoPlayer,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.videoPlayer = videoPlayer;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so addView below is the only place the root is
    // attached. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the code after the block knows which lookup failed.
    int id;
    missingId: {
      id = 2131297033;
      ImageView firstImageView = rootView.findViewById(id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView secondImageView = rootView.findViewById(id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131297219;
      SLJzvdStd videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = 2131297284;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131298499;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Every child was found through
      // rootView, so all of them sit inside that root.
      return new ActivityVideoBinding((FrameLayout) rootView, firstImageView, secondImageView,
          videoPlayer, linearLayout, textView);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
