/*
 * Binds a layout whose FrameLayout root holds an image button, a MaterialProgressBar, a
 * SmoothImageView and an RTextView label. bind resolves these children by id in order. The first
 * absent child aborts binding with an exception naming its id. Otherwise all children are passed
 * to the private constructor together with the root. The inflating methods only create the root
 * and delegate to bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.xuexiang.xui.widget.imageview.preview.view.SmoothImageView;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;

public final class PreviewSlFragmentImagePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView videoButton;

  @NonNull
  public final MaterialProgressBar loadingBar;

  @NonNull
  public final SmoothImageView photoView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RTextView styledText;

  private PreviewSlFragmentImagePhotoBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatImageView videoButton, @NonNull MaterialProgressBar loadingBar,
      @NonNull SmoothImageView photoView, @NonNull FrameLayout containerLayout,
      @NonNull RTextView styledText) {
    this.rootLayout = rootLayout;
    this.videoButton = videoButton;
    this.loadingBar = loadingBar;
    this.photoView = photoView;
    this.containerLayout = containerLayout;
    this.styledText = styledText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PreviewSlFragmentImagePhotoBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached) {
    // The parent is used here only to derive layout params, and attaching happens separately below
    // when attached is true.
    View rootView = inflater.inflate(R.layout.preview_sl_fragment_image_photo, parent, false);
    if (attached) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static PreviewSlFragmentImagePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the one view that was not
    // found. For example, it holds R.id.photoView when the button and loading bar resolved but the
    // photo view did not.
    missingId: {
      id = R.id.btnVideo;
      AppCompatImageView videoButton = rootView.findViewById(id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.loading;
      MaterialProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.photoView;
      SmoothImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // containerLayout is the root itself, not a child. This step needs no lookup and cannot
      // fail, and the binding holds the same FrameLayout in both rootLayout and containerLayout.
      FrameLayout containerLayout = (FrameLayout) rootView;

      // If this last lookup fails, the three views already found are discarded and the exception
      // names R.id.tv_prefectueel_ready.
      id = R.id.tv_prefectueel_ready;
      RTextView styledText = rootView.findViewById(id);
      if (styledText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, and the cast requires the inflated root to be a
      // FrameLayout.
      return new PreviewSlFragmentImagePhotoBinding((FrameLayout) rootView, videoButton, loadingBar,
          photoView, containerLayout, styledText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreviewSlFragmentImagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the returned root must be added to a view
    // tree by the caller.
    return inflateAndAttach(inflater, null, false);
  }
}
