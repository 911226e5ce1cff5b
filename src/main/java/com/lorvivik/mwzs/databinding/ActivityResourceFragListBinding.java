/*
 * Binds the resource list layout, whose root is a SimpleMultiStateView containing a circular
 * progress view, a shadow layout, a recycler view and a refresh layout. bind looks up the four
 * children in that order and reports the first missing one by resource name through a
 * NullPointerException. The root itself is reused as stateView instead of being looked up.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.progress.CircleProgressView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityResourceFragListBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  /**
   * Bound to R.id.circleProgressView.
   */
  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  /**
   * The same object as rootView, so getRoot() and stateView refer to one view.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  private ActivityResourceFragListBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull CircleProgressView progressView, @NonNull ShadowLayout shadowLayout,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.shadowLayout = shadowLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourceFragListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourceFragListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_resource_frag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourceFragListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id still set to the failing id, skipping the
    // constructor call.
    missingId: {
      id = R.id.circleProgressView;
      CircleProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = rootView.findViewById(id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no child needs a state-view id, but a
      // rootView of another type throws ClassCastException here.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      return new ActivityResourceFragListBinding((SimpleMultiStateView) rootView, progressView,
          shadowLayout, recyclerView, refreshLayout, stateView);
    }
    // For example, a missing refreshLayout gives a name ending in id/refreshLayout; the three
    // earlier views had been found by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
