/*
 * Inflates the rebate fragment layout, whose root is itself a multi-state view, and binds its
 * required child views into typed fields. The inflate methods build R.layout.fragment_rebate and
 * pass its root to bind. bind looks up the children by id in a fixed order and throws with the
 * name of the first one that is absent. The root also serves as stateView: both fields hold the
 * same object, so a call through either one affects that single view.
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

public final class FragmentRebateBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rebateList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView hintText;

  private FragmentRebateBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull View placeholderView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull RecyclerView rebateList, @NonNull RecyclerView secondaryList,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.refreshLayout = refreshLayout;
    this.rebateList = rebateList;
    this.secondaryList = secondaryList;
    this.stateView = stateView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rebate, parent, false);
    // A true value requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRebateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds the id of the missing child, which
    // the code after the block reports.
    missingId: {
      id = R.id.placeholder_view;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rebate_list;
      RecyclerView rebateList = rootView.findViewById(id);
      if (rebateList == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      RecyclerView secondaryList = rootView.findViewById(id);
      if (secondaryList == null) {
        break missingId;
      }

      // No lookup here because the state view is the root itself. The cast therefore never sets
      // id, and a root of another type fails with ClassCastException before hint_text is searched.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once through stateView.
      return new FragmentRebateBinding((SimpleMultiStateView) rootView, placeholderView,
          refreshLayout, rebateList, secondaryList, stateView, hintText);
    }
    // Reached only by a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
