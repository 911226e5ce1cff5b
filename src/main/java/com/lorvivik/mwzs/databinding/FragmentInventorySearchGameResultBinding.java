/*
 * Binds the fragment_inventory_search_game_result layout, a LinearLayout root with a search field,
 * two images, a list with refresh and state views, a status bar view, a top ConstraintLayout and
 * three text views. inflate and inflateAndAttach inflate the layout and hand its root to bind.
 * bind resolves the eleven children in a fixed order. The first null lookup stops the sequence and
 * becomes a NullPointerException carrying that view's resource name; otherwise the constructor
 * stores every view in a final field.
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
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class FragmentInventorySearchGameResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); every other view is a public final field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final RTextView actionTextView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final REditText searchEditText;

  /**
   * The parameter order puts searchEditText before the images, matching the lookup order in bind
   * rather than the field order. Several parameters share a type, so the call in bind must keep
   * exactly this order or views land in the wrong fields without a compile error.
   */
  private FragmentInventorySearchGameResultBinding(@NonNull LinearLayout rootView,
      @NonNull REditText searchEditText, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull RecyclerView recyclerView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull SimpleMultiStateView stateView,
      @NonNull StatusBarView statusBarView, @NonNull ConstraintLayout topLayout,
      @NonNull RTextView actionTextView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.statusBarView = statusBarView;
    this.topLayout = topLayout;
    this.actionTextView = actionTextView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventorySearchGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentInventorySearchGameResultBinding inflateAndAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back detached and is added to parent only on request, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inventory_search_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so the break carries the id of the view that was not
   * found; views after the first missing one are never looked up.
   */
  @NonNull
  public static FragmentInventorySearchGameResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search field's id comes from another package's R class, while most of the others come
      // from this package's R.
      id = com.aefyr.sai.R.id.et_search;
      REditText searchEditText = rootView.findViewById(com.aefyr.sai.R.id.et_search);
      if (searchEditText == null) {
        break missingId;
      }

      // The first image is found by a raw numeric id instead of an R constant; id is still set to
      // the literal so getResourceName can name it if the lookup fails.
      id = 2131297033;
      ImageView firstImage = rootView.findViewById(2131297033);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = rootView.findViewById(R.id.secondImage);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SLRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stateView;
      SimpleMultiStateView stateView = rootView.findViewById(R.id.stateView);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(R.id.statusBarView);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout topLayout = rootView.findViewById(R.id.top);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_action;
      RTextView actionTextView = rootView.findViewById(R.id.tv_action);
      if (actionTextView == null) {
        break missingId;
      }

      // Both plain text views are found by raw ids; exchanging the two literals would still
      // compile and would swap which view each field holds.
      id = 2131298653;
      TextView firstTextView = rootView.findViewById(2131298653);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131298654;
      TextView secondTextView = rootView.findViewById(2131298654);
      if (secondTextView == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed; the unchecked cast means a non-LinearLayout
      // root throws ClassCastException instead of the missing-view error.
      return new FragmentInventorySearchGameResultBinding((LinearLayout) rootView, searchEditText,
          firstImage, secondImage, recyclerView, refreshLayout, stateView, statusBarView, topLayout,
          actionTextView, firstTextView, secondTextView);
    }
    // If, say, only statusBarView is absent, the block is left with id equal to
    // R.id.statusBarView, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
