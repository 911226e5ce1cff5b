/*
 * Binds activity_base_list, whose SLRefreshLayout root contains a RecyclerView, a
 * SimpleMultiStateView and a TextView. bind checks recyclerView, then stateView, then emptyText by
 * id, and throws NullPointerException naming the first one missing. refreshLayout is the root
 * itself, so getRoot() and refreshLayout return the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityBaseListBinding implements ViewBinding {
  @NonNull
  private final SLRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView emptyText;

  private ActivityBaseListBinding(@NonNull SLRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public SLRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root view itself, so it needs no lookup and cannot trigger the
      // missing-id path; a root of another type fails this cast with ClassCastException.
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView;

      // Unlike ActivityBaseFixedListBinding, the state view here is a descendant found by id
      // rather than the root.
      id = R.id.stateView;
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      // If recyclerView and stateView are found but this view is not, id still holds
      // R.id.emptyText at the break, and the message names that entry.
      id = R.id.emptyText;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new ActivityBaseListBinding((SLRefreshLayout) rootView, recyclerView, refreshLayout,
          stateView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
