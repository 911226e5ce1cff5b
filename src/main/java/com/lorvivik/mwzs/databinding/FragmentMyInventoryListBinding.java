/*
 * Binds the fragment_my_inventory_list layout, whose FrameLayout root must contain a RecyclerView,
 * an SLRefreshLayout, a SimpleMultiStateView, an RTextView and a TextView. inflate inflates the
 * layout and always passes the root to bind. bind searches the children in a fixed order and
 * throws NullPointerException naming the first id it cannot find, so a returned binding has all
 * five views.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentMyInventoryListBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView actionText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  /**
   * Parameter order differs from field order: recyclerView, refreshLayout and stateView come
   * before actionText and emptyText, matching the order bind finds them, so callers must follow
   * this signature rather than the field list.
   */
  private FragmentMyInventoryListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull RTextView actionText,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInventoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInventoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_inventory_list, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInventoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run recyclerView, refreshLayout, stateView, action_text, emptyText; if both
    // action_text and emptyText were missing, only R.id.action_text would be reported, as the
    // first break ends the search.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stateView;
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.action_text;
      RTextView actionText = (RTextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root has another type.
      return new FragmentMyInventoryListBinding((FrameLayout) rootView, recyclerView,
          refreshLayout, stateView, actionText, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
