/*
 * Wraps activity_more_gift, whose root is a SimpleMultiStateView. It exposes a search field and
 * icon, the gift RecyclerView, an SLRefreshLayout and an empty-state TextView. Both inflate
 * overloads delegate to bind, which follows a labeled-block pattern. Each lookup sets id first, a
 * null result breaks out, and the code after the block throws a NullPointerException with that
 * ID's resource name.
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

/**
 * ViewBinding for res/layout/activity_more_gift.xml
 *
 * Root: SimpleMultiStateView (stateView)
 */
public final class ActivityMoreGiftBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final REditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  /**
   * The same object as rootView, because bind passes its cast root to both parameters.
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView emptyTextView;

  private ActivityMoreGiftBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull REditText searchEditText, @NonNull ImageView searchIcon,
      @NonNull RecyclerView giftRecyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull SimpleMultiStateView stateView, @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.giftRecyclerView = giftRecyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and attaching is done by addView. That call throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_more_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID comes from com.aefyr.sai.R instead of the app's own R class. The lookup succeeds
      // only if that ID matches a view inside this layout.
      id = com.aefyr.sai.R.id.et_search;
      REditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) break missingId;

      id = R.id.iv_search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) break missingId;

      id = R.id.rv_gift;
      RecyclerView giftRecyclerView = rootView.findViewById(id);
      if (giftRecyclerView == null) break missingId;

      id = R.id.ll_refresh;
      SLRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) break missingId;

      // The cast comes after four lookups but before tv_empty. A root of another type throws
      // ClassCastException before tv_empty is checked.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.tv_empty;
      TextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) break missingId;

      // stateView is passed twice, first as the root and then for the stateView field.
      return new ActivityMoreGiftBinding(stateView, searchEditText, searchIcon,
          giftRecyclerView, refreshLayout, stateView, emptyTextView);
    }

    // For example, if rv_gift is absent, id still holds R.id.rv_gift here, and the later lookups
    // never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
