/*
 * Binds the view_load_more_resource_cmt layout: inflate turns the layout into a view tree and bind
 * pulls out the end, fail, loading and end-text views by ID, giving them with the root FrameLayout
 * to the private constructor. Every field is final and non-null once construction succeeds.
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

public final class ViewLoadMoreResourceCmtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadEndView;

  @NonNull
  public final FrameLayout loadFailView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView tvEnd;

  private ViewLoadMoreResourceCmtBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadEndView, @NonNull FrameLayout loadFailView,
      @NonNull LinearLayout loadingView, @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.loadEndView = loadEndView;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadMoreResourceCmtBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadMoreResourceCmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_load_more_resource_cmt, parent, false);
    // addView appends the root as the parent's last child; parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadMoreResourceCmtBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null jumps out of the block, so a layout missing
    // several of these IDs reports only the earliest.
    missingId: {
      id = R.id.load_more_load_end_view;
      FrameLayout loadEndView = (FrameLayout) rootView.findViewById(id);
      if (loadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadFailView = (FrameLayout) rootView.findViewById(id);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadingView = (LinearLayout) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      return new ViewLoadMoreResourceCmtBinding((FrameLayout) rootView, loadEndView, loadFailView,
          loadingView, tvEnd);
    }
    // Turns the numeric id into its resource name so the NullPointerException message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
