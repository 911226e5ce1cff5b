/*
 * Binds a layout whose FrameLayout root holds three state containers, identified by end, fail and
 * loading ids, plus a hint label. bind finds each child by id. It returns the binding only when
 * all four are present. The first missing child stops the search, and the thrown exception names
 * it. The state views are exposed as public fields, so showing or hiding them is left to the code
 * holding the binding.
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

public final class RecommendLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout loadEndView;

  @NonNull
  public final FrameLayout loadFailView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView hintText;

  private RecommendLoadMoreBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout loadEndView, @NonNull FrameLayout loadFailView,
      @NonNull LinearLayout loadingView, @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.loadEndView = loadEndView;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecommendLoadMoreBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent, and the add below happens only when attached is true.
    View rootView = inflater.inflate(R.layout.recommend_load_more, parent, false);
    if (attached) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static RecommendLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run end view, fail view, loading view, then hint. The id of the current lookup
    // is kept outside the block so the failure path can report it.
    missingId: {
      id = R.id.load_more_load_end_view;
      FrameLayout loadEndView = rootView.findViewById(id);
      if (loadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadFailView = rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // If the three state views resolve but tv_hint does not, id still holds R.id.tv_hint when
      // the block is left, and the message names that entry.
      id = R.id.tv_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type throws
      // ClassCastException here rather than a missing-view error.
      return new RecommendLoadMoreBinding((FrameLayout) rootView, loadEndView, loadFailView,
          loadingView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecommendLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, leaving it to the caller to place getRoot() in
    // a view tree.
    return inflateAndAttach(inflater, null, false);
  }
}
