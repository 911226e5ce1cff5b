/*
 * Binds the resource search screen's layout to typed public fields. inflate creates the layout and
 * passes its root to bind, or bind receives a root inflated elsewhere. bind checks each required
 * child by id, in the order of the fields, and throws a NullPointerException naming the first one
 * absent. The root must be a ConstraintLayout, since bind casts it when it builds the holder.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

/**
 * Immutable holder: every field is final and filled once, and an instance exists only after all
 * eighteen views were found.
 */
public final class ActivityMpResourceSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final View historyDivider;

  @NonNull
  public final REditText searchInput;

  @NonNull
  public final FrameLayout searchFrame;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView hotList;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView hotSearchLabel;

  @NonNull
  public final TextView emptyText;

  private ActivityMpResourceSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchContainer, @NonNull ConstraintLayout topContainer,
      @NonNull View historyDivider, @NonNull REditText searchInput,
      @NonNull FrameLayout searchFrame, @NonNull ImageView backIcon, @NonNull ImageView historyIcon,
      @NonNull ImageView searchIcon, @NonNull ImageView clearIcon, @NonNull RecyclerView hotList,
      @NonNull RecyclerView historyList, @NonNull RecyclerView resultList,
      @NonNull StatusBarView statusBar, @NonNull ConstraintLayout topLayout,
      @NonNull View topDivider, @NonNull TextView hotSearchLabel, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.topContainer = topContainer;
    this.historyDivider = historyDivider;
    this.searchInput = searchInput;
    this.searchFrame = searchFrame;
    this.backIcon = backIcon;
    this.historyIcon = historyIcon;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.hotList = hotList;
    this.historyList = historyList;
    this.resultList = resultList;
    this.statusBar = statusBar;
    this.topLayout = topLayout;
    this.topDivider = topDivider;
    this.hotSearchLabel = hotSearchLabel;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout the layout was inflated into, the view to attach to a window or
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityMpResourceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root receives no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpResourceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout root and not the parent,
    // which bind needs. The optional parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_mp_resource_search, parent, false);
    // parent must be non-null whenever attachToParent is true; addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpResourceSearchBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its id.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so a break at any step leaves the id of exactly
      // the view that failed.
      id = 2131296620;
      ConstraintLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = 2131296621;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.div_history;
      View historyDivider = rootView.findViewById(id);
      if (historyDivider == null) {
        break missingId;
      }

      // This id comes from the R class of the com.aefyr.sai package rather than this module's R.
      // The lookup still searches only rootView's tree, so the layout must carry that same id
      // value.
      id = com.aefyr.sai.R.id.et_search;
      REditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131296823;
      FrameLayout searchFrame = rootView.findViewById(id);
      if (searchFrame == null) {
        break missingId;
      }

      // The same id value names coverImage in the resource detail binding and avatarImage in the
      // message board binding. findViewById searches only this root's tree, so the reuse does not
      // clash.
      id = 2131297033;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView historyIcon = rootView.findViewById(id);
      if (historyIcon == null) {
        break missingId;
      }

      id = 2131297107;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131297164;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131297720;
      RecyclerView hotList = rootView.findViewById(id);
      if (hotList == null) {
        break missingId;
      }

      id = 2131297740;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = 2131297773;
      RecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_div;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_hot_search;
      TextView hotSearchLabel = rootView.findViewById(id);
      if (hotSearchLabel == null) {
        break missingId;
      }

      id = 2131298653;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though every child
      // was found.
      return new ActivityMpResourceSearchBinding((ConstraintLayout) rootView, searchContainer,
          topContainer, historyDivider, searchInput, searchFrame, backIcon, historyIcon, searchIcon,
          clearIcon, hotList, historyList, resultList, statusBar, topLayout, topDivider,
          hotSearchLabel, emptyText);
    }
    // Builds the message from the resource name of the first missing id, so the failure points at
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
