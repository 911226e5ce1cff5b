/*
 * Binds the views of the activity_plat_coin_more layout. inflate builds the tree and bind looks up
 * the search field, its icon, the list, the refresh layout and the empty text by id, then passes
 * them to the private constructor. The root must be a SimpleMultiStateView and is also exposed as
 * stateView, so getRoot and stateView return the same object. The first id that is not found stops
 * bind with a NullPointerException naming it.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityPlatCoinMoreBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final REditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  /**
   * bind does not look this up by id; it assigns the root itself here.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView emptyText;

  private ActivityPlatCoinMoreBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull REditText searchEditText, @NonNull ImageView searchIcon,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatCoinMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatCoinMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens below, so that bind
    // always receives the detached root.
    View root = inflater.inflate(R.layout.activity_plat_coin_more, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatCoinMoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // This id comes from another package's R class, so the layout must use that package's
      // et_search rather than an id from this module.
      id = com.aefyr.sai.R.id.et_search;
      REditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A cast, not a lookup. A root that is not a SimpleMultiStateView throws a
      // ClassCastException here, after the four earlier lookups have succeeded.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new ActivityPlatCoinMoreBinding((SimpleMultiStateView) rootView, searchEditText,
          searchIcon, recyclerView, refreshLayout, stateView, emptyText);
    }
    // The id left over from the failed step is turned into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
