/*
 * Inflates or wraps the fragment_main_community_forum layout, whose root is a
 * SimpleMultiStateView, and caches references to its three ConstraintLayouts, three RecyclerViews,
 * a refresh layout and several text and shape views. bind performs one lookup per child in a fixed
 * order and stops at the first absent id; inflate only produces the view tree and hands it to
 * bind. Callers then use the public final fields directly.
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

public final class FragmentMainCommunityForumBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  /**
   * multiStateView is the very same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final RTextView firstRTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RTextView tvMyTopic;

  @NonNull
  public final RTextView secondRTextView;

  @NonNull
  public final RView rView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentMainCommunityForumBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ConstraintLayout firstConstraintLayout,
      @NonNull ConstraintLayout secondConstraintLayout,
      @NonNull ConstraintLayout thirdConstraintLayout, @NonNull SLRefreshLayout refreshLayout,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull RecyclerView thirdRecyclerView, @NonNull SimpleMultiStateView multiStateView,
      @NonNull RTextView firstRTextView, @NonNull TextView textView,
      @NonNull RTextView tvMyTopic, @NonNull RTextView secondRTextView, @NonNull RView rView) {
    this.rootView = rootView;
    this.firstConstraintLayout = firstConstraintLayout;
    this.secondConstraintLayout = secondConstraintLayout;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.refreshLayout = refreshLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.multiStateView = multiStateView;
    this.firstRTextView = firstRTextView;
    this.textView = textView;
    this.tvMyTopic = tvMyTopic;
    this.secondRTextView = secondRTextView;
    this.rView = rView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCommunityForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainCommunityForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only shapes the root's
    // layout parameters, and attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_main_community_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainCommunityForumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.first_constraint_layout;
      // findViewById searches the root and its descendants and returns the first match, so if the
      // layout repeats an id only one of those views is bound.
      ConstraintLayout firstConstraintLayout = rootView.findViewById(id);
      if (firstConstraintLayout == null) {
        break missingId;
      }

      id = R.id.second_constraint_layout;
      ConstraintLayout secondConstraintLayout = rootView.findViewById(id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = R.id.third_constraint_layout;
      ConstraintLayout thirdConstraintLayout = rootView.findViewById(id);
      if (thirdConstraintLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.first_recycler_view;
      RecyclerView firstRecyclerView = rootView.findViewById(id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.second_recycler_view;
      RecyclerView secondRecyclerView = rootView.findViewById(id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.third_recycler_view;
      RecyclerView thirdRecyclerView = rootView.findViewById(id);
      if (thirdRecyclerView == null) {
        break missingId;
      }

      // The root itself serves as the multi-state view, so there is no lookup or null check here;
      // the cast throws ClassCastException instead if the layout's root is some other type.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = R.id.first_r_text_view;
      // findViewById is generic, so the cast to RTextView happens on assignment; a view with this
      // id of a different type throws ClassCastException rather than taking the missing-id path.
      RTextView firstRTextView = rootView.findViewById(id);
      if (firstRTextView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_my_topic;
      RTextView tvMyTopic = rootView.findViewById(id);
      if (tvMyTopic == null) {
        break missingId;
      }

      id = R.id.second_r_text_view;
      RTextView secondRTextView = rootView.findViewById(id);
      if (secondRTextView == null) {
        break missingId;
      }

      id = R.id.r_view;
      RView rView = rootView.findViewById(id);
      if (rView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, so no field of the new binding is null.
      return new FragmentMainCommunityForumBinding((SimpleMultiStateView) rootView,
          firstConstraintLayout, secondConstraintLayout, thirdConstraintLayout, refreshLayout,
          firstRecyclerView, secondRecyclerView, thirdRecyclerView, multiStateView, firstRTextView,
          textView, tvMyTopic, secondRTextView, rView);
    }
    // For example, if tv_my_topic is missing, every earlier lookup has passed, id equals
    // R.id.tv_my_topic, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
