/*
 * Binds the fragment_game_tag_filter_list layout, whose root is itself a SimpleMultiStateView
 * containing a RecyclerView and an SLRefreshLayout. bind looks up those two children and throws a
 * NullPointerException naming the first missing id. It then stores the root under two names, so
 * getRoot() and the public stateView field return the same object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentGameTagFilterListBinding implements ViewBinding {
  /**
   * Holds the same object as stateView; it is read only through getRoot().
   */
  @NonNull
  private final SimpleMultiStateView rootStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  private FragmentGameTagFilterListBinding(@NonNull SimpleMultiStateView rootStateView,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView) {
    this.rootStateView = rootStateView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootStateView;
  }

  @NonNull
  public static FragmentGameTagFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentGameTagFilterListBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it is used here only to build LayoutParams; it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_tag_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameTagFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SLRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root view itself is the state view.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      // The cast happens after both lookups succeed and outside any null check, so a root that is
      // not a SimpleMultiStateView fails with ClassCastException. The same reference is passed
      // twice, once as the root and once as stateView.
      return new FragmentGameTagFilterListBinding(stateView, recyclerView,
          refreshLayout, stateView);
    }
    // Reached only through a break; id then holds either R.id.recyclerView or R.id.refreshLayout,
    // and getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
