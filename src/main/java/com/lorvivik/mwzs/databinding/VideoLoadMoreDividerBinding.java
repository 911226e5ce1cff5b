/*
 * Binds the video_load_more_divider layout, a FrameLayout root holding the views for a list
 * footer: an end view, a fail view, a loading view and an end-text label. inflate builds the tree
 * and passes the root to bind. bind finds the four children in a fixed order and returns an
 * instance only when all exist. The first missing child stops the search and is reported by
 * resource name in a NullPointerException.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class VideoLoadMoreDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadEndView;

  @NonNull
  public final FrameLayout loadFailView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView endText;

  private VideoLoadMoreDividerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadEndView, @NonNull FrameLayout loadFailView,
      @NonNull LinearLayout loadingView, @NonNull TextView endText) {
    this.rootView = rootView;
    this.loadEndView = loadEndView;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.endText = endText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLoadMoreDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLoadMoreDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root rather than the parent; a
    // non-null parent still provides its layout parameters.
    View root = inflater.inflate(R.layout.video_load_more_divider, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLoadMoreDividerBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its resource name.
    int id;
    // The lookup order is end view, fail view, loading view, then tv_end. For example, if the
    // loading view and tv_end are both missing, the loading-view check breaks first, so only
    // load_more_loading_view is named.
    missingId: {
      FrameLayout loadEndView = rootView.findViewById(R.id.load_more_load_end_view);
      if (loadEndView == null) {
        id = R.id.load_more_load_end_view;
        break missingId;
      }
      FrameLayout loadFailView = rootView.findViewById(R.id.load_more_load_fail_view);
      if (loadFailView == null) {
        id = R.id.load_more_load_fail_view;
        break missingId;
      }
      // loadingView is typed as LinearLayout while the other two state views are FrameLayouts. The
      // view under this id must be a LinearLayout, or the assignment throws ClassCastException.
      LinearLayout loadingView = rootView.findViewById(R.id.load_more_loading_view);
      if (loadingView == null) {
        id = R.id.load_more_loading_view;
        break missingId;
      }
      TextView endText = rootView.findViewById(R.id.tv_end);
      if (endText == null) {
        id = R.id.tv_end;
        break missingId;
      }
      // rootView must be a FrameLayout for this cast to succeed.
      return new VideoLoadMoreDividerBinding((FrameLayout) rootView, loadEndView, loadFailView,
          loadingView, endText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
