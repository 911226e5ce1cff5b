/*
 * Binds the fragment_toolbox_search layout: a LinearLayout root with nine required children, among
 * them an REditText, a RecyclerView, an SLRefreshLayout, a SimpleMultiStateView and a
 * StatusBarView. inflate creates the tree and passes its root to bind. bind resolves the children
 * in a fixed order and throws for the first one absent. Only after that does it cast the root and
 * call the private constructor. The binding stores references only.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentToolboxSearchBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind needs a LinearLayout root or its final cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText searchEdit;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView actionText;

  /**
   * Reached only from bind, so every argument is a view already found; fields are assigned as
   * passed.
   */
  private FragmentToolboxSearchBinding(@NonNull LinearLayout rootView,
      @NonNull REditText searchEdit, @NonNull ImageView clearButton, @NonNull ImageView backButton,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull StatusBarView statusBar,
      @NonNull ConstraintLayout topLayout, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.clearButton = clearButton;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.statusBar = statusBar;
    this.topLayout = topLayout;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolboxSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolboxSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the view is added once, by the explicit addView below;
    // adding a view that already has a parent would throw IllegalStateException.
    View root = inflater.inflate(R.layout.fragment_toolbox_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolboxSearchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // This order decides which id the error names when more than one child is absent.
    missingId: {
      id = R.id.et_search;
      REditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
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

      // Unlike the toolbox layout, stateView here is a child found by id, not the root.
      id = R.id.stateView;
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentToolboxSearchBinding((LinearLayout) rootView, searchEdit, clearButton,
          backButton, recyclerView, refreshLayout, stateView, statusBar, topLayout, actionText);
    }
    // id still holds the lookup that failed; its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
