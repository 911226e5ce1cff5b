/*
 * Binds the fragment_toolbox layout, whose root is an SLRefreshLayout holding a RecyclerView and a
 * SimpleMultiStateView. inflate builds the tree and passes its root to bind, which checks the two
 * children and then builds the binding; the root serves both as getRoot() and as refreshLayout.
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

public final class FragmentToolboxBinding implements ViewBinding {
  @NonNull
  private final SLRefreshLayout rootView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleMultiStateView stateView;

  private FragmentToolboxBinding(@NonNull SLRefreshLayout rootView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull SimpleMultiStateView stateView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public SLRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching with a null parent fails at addView
    // below.
    View root = inflater.inflate(R.layout.fragment_toolbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolboxBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any child is checked.
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView;

      // Looked up by a literal integer id rather than an R.id field; if the view is absent,
      // getResourceName below still turns the id into a name for the message.
      id = 2131297706;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateView;
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      return new FragmentToolboxBinding((SLRefreshLayout) rootView, refreshLayout, recyclerView,
          stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
