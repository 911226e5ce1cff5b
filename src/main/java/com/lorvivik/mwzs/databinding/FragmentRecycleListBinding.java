/*
 * Inflates the recycle-list fragment layout and binds its views into typed fields. The root is a
 * refresh layout that wraps a list, a state view and an empty-text view. The inflate methods build
 * R.layout.fragment_recycle_list and call bind, which resolves the children by id and throws with
 * the name of the first one missing. The root is stored both as rootView and as refreshLayout, so
 * both fields refer to one object.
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

public final class FragmentRecycleListBinding implements ViewBinding {
  @NonNull
  private final SLRefreshLayout rootView;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView emptyText;

  private FragmentRecycleListBinding(@NonNull SLRefreshLayout rootView,
      @NonNull RecyclerView recordList, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recordList = recordList;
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
  public static FragmentRecycleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the inflated root that bind needs. Attaching
    // happens through addView only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_recycle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecycleListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break leaves id set to the lookup that failed, and the code after the block turns it into
    // the error message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      // The refresh layout is the root, so it is cast rather than looked up and sets no id. A root
      // of another type fails here with ClassCastException.
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView;

      id = R.id.state_view;
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when recycler_view, state_view and empty_text were all found.
      return new FragmentRecycleListBinding((SLRefreshLayout) rootView, recordList, refreshLayout,
          stateView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
