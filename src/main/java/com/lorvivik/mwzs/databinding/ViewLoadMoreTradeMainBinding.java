/*
 * Binds the view_load_more_trade_main layout, whose end view is a LinearLayoutCompat rather than a
 * FrameLayout and which adds two TextViews, tv1 and tv2, beside the fail, loading and end-text
 * views. inflate creates the tree and hands it to bind; bind checks all six IDs in order and
 * builds the binding only when every one is found, throwing on the first gap.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ViewLoadMoreTradeMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat loadEndView;

  @NonNull
  public final FrameLayout loadFailView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvEnd;

  private ViewLoadMoreTradeMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat loadEndView, @NonNull FrameLayout loadFailView,
      @NonNull LinearLayout loadingView, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.loadEndView = loadEndView;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadMoreTradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadMoreTradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; attachToParent set to true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_load_more_trade_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadMoreTradeMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_more_load_end_view;
      // A view with this ID that is not a LinearLayoutCompat causes ClassCastException rather than
      // the missing-view exception below.
      LinearLayoutCompat loadEndView = (LinearLayoutCompat) rootView.findViewById(id);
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

      // The text views are checked after the three containers, so a missing tv1 is reported only
      // once those containers were found.
      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      return new ViewLoadMoreTradeMainBinding((FrameLayout) rootView, loadEndView, loadFailView,
          loadingView, tv1, tv2, tvEnd);
    }
    // id holds the ID of the lookup that broke out, for example R.id.tv1 when that was the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
