/*
 * Holds typed references to the views of the activity_game_type_tag layout, whose root is a
 * FrameLayout. inflate builds that layout, adds it to a parent only when asked, and passes the
 * root to bind. bind finds each of seven required ids under the root in turn and then calls the
 * private constructor. If any id is absent, bind throws a NullPointerException naming it instead
 * of returning a binding.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityGameTypeTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final RecyclerView gridList;

  @NonNull
  public final SimpleMultiStateView stateView;

  private ActivityGameTypeTagBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView listView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull RecyclerView tagList,
      @NonNull RecyclerView gridList, @NonNull SimpleMultiStateView stateView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.tagList = tagList;
    this.gridList = gridList;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameTypeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameTypeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach forced off gives the root layout params from that
    // parent and leaves the add to the check below. That check needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_type_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameTypeTagBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed check leaves id set to the id just tried and jumps to the throw. So with both
    // tag_list and state_view missing, the message names tag_list.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.type_list;
      RecyclerView gridList = rootView.findViewById(id);
      if (gridList == null) {
        break missingId;
      }

      // The state view is a child looked up by id here, not the root. The root only has to be a
      // FrameLayout, which the cast in the return requires.
      id = R.id.state_view;
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. A root of any type other than
      // FrameLayout fails this cast with ClassCastException.
      return new ActivityGameTypeTagBinding((FrameLayout) rootView, appBar, headerLayout, listView,
          refreshLayout, tagList, gridList, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
