/*
 * Binds the fragment_notice_list layout, whose root is an SLRefreshLayout containing a
 * ConstraintLayout, an RView, a RecyclerView, a SimpleMultiStateView, an RTextView and a TextView.
 * inflate inflates the layout and hands the root to bind. bind finds the children by id in a fixed
 * order and throws naming the first missing one; the refresh layout field needs no search, since
 * it is the root.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentNoticeListBinding implements ViewBinding {

  /**
   * Same object as the public refreshLayout field, because bind passes the root for both.
   */
  @NonNull
  private final SLRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RView rvBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final RTextView tvAction;

  @NonNull
  public final TextView tvTitle;

  private FragmentNoticeListBinding(@NonNull SLRefreshLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RView rvBg, @NonNull RecyclerView recyclerView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull SimpleMultiStateView stateView,
      @NonNull RTextView tvAction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rvBg = rvBg;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SLRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attachToRoot false lets parent supply layout params without
    // adding the root yet.
    View root = inflater.inflate(R.layout.fragment_notice_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each assignment to id comes before its search, so a break leaves the missing view's id; for
    // example, an absent R.id.tvAction exits after clContent, rv_bg, recyclerView and stateView
    // were found.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // The RView field rvBg is found under the id rv_bg.
      id = R.id.rv_bg;
      RView rvBg = (RView) rootView.findViewById(id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is the refresh layout itself, so no lookup or id update happens; the cast throws
      // ClassCastException if the root is another type.
      SLRefreshLayout refreshLayout = (SLRefreshLayout) rootView;

      id = R.id.stateView;
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvAction;
      RTextView tvAction = (RTextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FragmentNoticeListBinding((SLRefreshLayout) rootView, clContent, rvBg, recyclerView,
          refreshLayout, stateView, tvAction, tvTitle);
    }
    // getResourceName expands the failing id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
