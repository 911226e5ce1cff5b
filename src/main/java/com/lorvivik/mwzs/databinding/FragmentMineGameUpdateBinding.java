/*
 * Binds the fragment_mine_game_update layout, whose top view is an SLRefreshLayout, to typed
 * non-null fields. inflate inflates the layout and hands the root to bind. bind finds five
 * children by id and throws with the resource name of the first one that is missing. The root is
 * also exposed as smartRefreshLayout, and getRoot returns the same object.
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

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentMineGameUpdateBinding implements ViewBinding {
  @NonNull
  private final SLRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * Not looked up by id. It is the root cast, so refresh calls made through it act on the same
   * view that getRoot returns.
   */
  @NonNull
  public final SLRefreshLayout smartRefreshLayout;

  /**
   * Found as a child of the refresh layout, unlike layouts whose root is the state view. A missing
   * one is reported like any other view.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private FragmentMineGameUpdateBinding(@NonNull SLRefreshLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView listView,
      @NonNull SLRefreshLayout smartRefreshLayout, @NonNull SimpleMultiStateView stateView,
      @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateView = stateView;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public SLRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineGameUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineGameUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. When attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_mine_game_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineGameUpdateBinding bind(@NonNull View rootView) {
    // Stores the id currently being searched for, which the code after the block turns into a
    // resource name.
    int id;
    missingId: {
      id = 2131296623;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Has no null check because the root passed to bind is non-null. A root that is not an
      // SLRefreshLayout throws a ClassCastException here.
      SLRefreshLayout smartRefreshLayout = (SLRefreshLayout) rootView;

      id = 2131297939;
      SimpleMultiStateView stateView = rootView.findViewById(id);
      if (stateView == null) {
        break missingId;
      }

      id = 2131298330;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131298408;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. Both fields end up holding the same object.
      return new FragmentMineGameUpdateBinding((SLRefreshLayout) rootView, contentLayout, listView,
          smartRefreshLayout, stateView, textOne, textTwo);
    }
    // Gives the resource name of the first missing child, for example the entry of the stateView
    // id if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
