/*
 * Gives typed access to the trade search screen's views: the header, the search field, the clear
 * and search icons, the tag flow layout and the title row. Inflation goes through inflate, which
 * always inflates detached, optionally adds the root to the parent, and then calls bind. bind
 * fetches twelve required children in a fixed order and stops at the first one missing, throwing
 * with its resource name. Only a complete set produces a binding, and its final fields never
 * change afterwards.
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
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * <p>ViewBinding class for the layout activity_trade_search</p>
 */
public final class ActivityTradeSearchBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as the ConstraintLayout that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final REditText searchEditText;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Typed as plain View, so whatever view class sits under top_div is accepted.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  private ActivityTradeSearchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull REditText searchEditText,
      @NonNull FrameLayout searchContainer, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull ImageView backIcon, @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
      @NonNull StatusBarView statusBarView, @NonNull ConstraintLayout topLayout,
      @NonNull View topDivider, @NonNull TextView titleText, @NonNull TextView cancelText) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.searchEditText = searchEditText;
    this.searchContainer = searchContainer;
    this.tagFlowLayout = tagFlowLayout;
    this.backIcon = backIcon;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.statusBarView = statusBarView;
    this.topLayout = topLayout;
    this.topDivider = topDivider;
    this.titleText = titleText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTradeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater; the root is added by hand, so bind searches
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_trade_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeSearchBinding bind(@NonNull View rootView) {
    // Every required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still set to the id that was not found; a full run
    // returns inside the block.
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      // The search field's id comes from the com.aefyr.sai R class, not this module's R, but it is
      // still searched for within this tree.
      id = com.aefyr.sai.R.id.et_search;
      REditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.iv_back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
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

      // This lookup uses a literal integer id rather than an R constant; if it fails, the error
      // names it through getResourceName.
      id = 2131298653;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The field named cancelText holds the view whose id is tv_search_title.
      id = R.id.tv_search_title;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked; any other root class throws
      // ClassCastException after all twelve lookups succeed.
      return new ActivityTradeSearchBinding((ConstraintLayout) rootView, headerLayout, searchEditText,
          searchContainer, tagFlowLayout, backIcon, clearIcon, searchIcon, statusBarView,
          topLayout, topDivider, titleText, cancelText);
    }
    // For example, if iv_clear is missing, id equals R.id.iv_clear and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
