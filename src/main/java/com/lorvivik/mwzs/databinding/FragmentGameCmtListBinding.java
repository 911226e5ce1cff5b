/*
 * Gives typed access to fragment_game_cmt_list, an SLRefreshLayout root that holds a RecyclerView
 * and a SimpleMultiStateView. inflate passes the inflated root to bind. bind finds the two
 * children by id and uses the root itself, cast, as refreshLayout. It throws a
 * NullPointerException naming the first child id it cannot find.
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

public final class FragmentGameCmtListBinding implements ViewBinding {
  @NonNull
  private final SLRefreshLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  private FragmentGameCmtListBinding(@NonNull SLRefreshLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView multiStateView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.multiStateView = multiStateView;
  }

  @Override
  @NonNull
  public SLRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentGameCmtListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCmtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating. A true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_game_cmt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameCmtListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Sits after the recycler lookup, so a missing recycler is reported before a wrong root type
      // would raise ClassCastException. refreshLayout and the root given to the constructor are
      // one object.
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView;

      id = R.id.multi_state_view;
      SimpleMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      return new FragmentGameCmtListBinding((SLRefreshLayout) rootView, recyclerView, refreshLayout,
          multiStateView);
    }
    // The message uses the id of the failed lookup, for example the recycler's when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
