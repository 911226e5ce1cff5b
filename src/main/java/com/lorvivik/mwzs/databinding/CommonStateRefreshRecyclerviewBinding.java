/*
 * Binds the state-refresh list layout, whose root is an SLRefreshLayout holding a multi-state view
 * and an included recycler section. inflate creates the layout unattached, optionally adds it to a
 * parent, and passes the root to bind. bind wraps the included section in a
 * CommonRecyclerviewBinding, reuses the root as the refresh layout, and then finds the multi-state
 * view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class CommonStateRefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final SLRefreshLayout rootView;

  @NonNull
  public final CommonRecyclerviewBinding includedRecycler;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  private CommonStateRefreshRecyclerviewBinding(@NonNull SLRefreshLayout rootView,
      @NonNull CommonRecyclerviewBinding includedRecycler,
      @NonNull SLRefreshLayout refreshLayout, @NonNull SimpleMultiStateView multiStateView) {
    this.rootView = rootView;
    this.includedRecycler = includedRecycler;
    this.refreshLayout = refreshLayout;
    this.multiStateView = multiStateView;
  }

  @Override
  @NonNull
  public SLRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonStateRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStateRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching while still letting parent supply layout params;
    // the view is added by hand below, so attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.common_state_refresh_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStateRefreshRecyclerviewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.include_rv;
      View includedRecycler = rootView.findViewById(id);
      if (includedRecycler == null) {
        break missingId;
      }
      CommonRecyclerviewBinding binding_includedRecycler = CommonRecyclerviewBinding.bind(includedRecycler);

      // The refresh layout is not looked up: the root is cast instead, so a root of any other type
      // throws ClassCastException.
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView;

      id = 2131297939;
      SimpleMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      return new CommonStateRefreshRecyclerviewBinding((SLRefreshLayout) rootView,
          binding_includedRecycler, refreshLayout, multiStateView);
    }
    // An ID with no resource name makes getResourceName throw Resources.NotFoundException rather
    // than the error below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
