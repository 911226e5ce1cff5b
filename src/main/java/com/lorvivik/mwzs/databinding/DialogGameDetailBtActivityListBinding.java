/*
 * Binds the dialog_game_detail_bt_activity_list layout, whose root is a SimpleMultiStateView
 * containing an SLRefreshLayout, a RecyclerView and a MediumBoldTextView title. bind finds list
 * and refresh_layout by this module's ids and the title by the libumeng id. stateView is not
 * looked up at all but is the root itself. The result is either a full binding or a
 * NullPointerException naming the first missing id.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class DialogGameDetailBtActivityListBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  /**
   * Refers to the same object as rootView, so anything done through stateView acts on the view
   * returned by getRoot.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private DialogGameDetailBtActivityListBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull RecyclerView list, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameDetailBtActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameDetailBtActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach and adds the root itself afterwards. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_game_detail_bt_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameDetailBtActivityListBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root is cast directly. A root of
      // another type throws ClassCastException before the title lookup runs.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      // This title id comes from the com.lorvivik.libumeng R class, not this module's R.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogGameDetailBtActivityListBinding((SimpleMultiStateView) rootView, list,
          refreshLayout, stateView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
