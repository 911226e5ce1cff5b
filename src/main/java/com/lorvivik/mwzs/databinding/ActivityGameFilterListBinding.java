/*
 * Binds the activity_game_filter_list layout to typed fields along the same inflate-then-bind
 * path: inflate creates the hierarchy and calls bind, which looks up nine children by id and
 * returns an instance only when all of them exist. Unlike the detail binding, the root is a
 * ConstraintLayout and multiStateView is a child found by id, not the root itself.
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

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.SwitchView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityGameFilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  /**
   * A child of the hierarchy, separate from the ConstraintLayout root that getRoot() returns.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextView tvFilterOne;

  @NonNull
  public final TextView tvFilterTwo;

  @NonNull
  public final View divider;

  private ActivityGameFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llFilter, @NonNull RecyclerView rvGames,
      @NonNull SLRefreshLayout refreshLayout, @NonNull SimpleMultiStateView multiStateView,
      @NonNull SwitchView switchView, @NonNull TextView tvFilterOne, @NonNull TextView tvFilterTwo,
      @NonNull View divider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llFilter = llFilter;
    this.rvGames = rvGames;
    this.refreshLayout = refreshLayout;
    this.multiStateView = multiStateView;
    this.switchView = switchView;
    this.tvFilterOne = tvFilterOne;
    this.tvFilterTwo = tvFilterTwo;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.activity_game_filter_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: the hierarchy must contain all nine ids and its root must be a ConstraintLayout.
   * A view found with the right id but the wrong class throws ClassCastException where its result
   * is assigned.
   */
  @NonNull
  public static ActivityGameFilterListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Example: if every view through tvFilterOne exists but tvFilterTwo does not, the block exits
    // with id holding tvFilterTwo's id, and the throw reports that id's name.
    missingId: {
      id = 2131297124;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131297280;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView rvGames = rootView.findViewById(id);
      if (rvGames == null) {
        break missingId;
      }

      id = 2131297642;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297939;
      SimpleMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = 2131297963;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131298349;
      TextView tvFilterOne = rootView.findViewById(id);
      if (tvFilterOne == null) {
        break missingId;
      }

      id = 2131298787;
      TextView tvFilterTwo = rootView.findViewById(id);
      if (tvFilterTwo == null) {
        break missingId;
      }

      // Uses the same integer id as the divider lookup in the detail binding.
      id = 2131298903;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a missing child is reported first,
      // while a root of another type with every child present throws ClassCastException.
      return new ActivityGameFilterListBinding((ConstraintLayout) rootView, ivClose, llFilter,
          rvGames, refreshLayout, multiStateView, switchView, tvFilterOne, tvFilterTwo, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
