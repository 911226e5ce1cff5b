/*
 * Binds the search screen layout: a ConstraintLayout root with a search box, history and hot
 * sections with their recycler views, a tag flow layout, a tab indicator with a view pager, and
 * status bar and divider views. The inflate overloads create the view tree and pass it to bind,
 * which fetches twenty-nine children by id in a fixed order, aborts at the first one absent and
 * throws a NullPointerException naming it. On success the private constructor stores them all in
 * public final fields, so callers reach every child directly without further lookups.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.REditText;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final ConstraintLayout hotLayout;

  /**
   * Looked up with R.id.div, while the field named div below comes from R.id.div_history; field
   * names do not mirror the ids here.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View div;

  @NonNull
  public final REditText etSearch;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llResource;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHotResource;

  @NonNull
  public final RecyclerView rvHotSearch;

  @NonNull
  public final RecyclerView rvHotUser;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TagFlowLayout tagLayout;

  /**
   * A nested ConstraintLayout found by R.id.top, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View topDiv;

  /**
   * Holds the view with R.id.tv_cancel.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvHotSearch;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvHotTag;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments must match the call in bind position by position; several parameters share a type
   * (five ConstraintLayouts including the root, five TextViews, four RecyclerViews, four
   * ImageViews, three plain Views), so swapping two of the same type still compiles and binds the
   * wrong view to a field.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout historyLayout,
      @NonNull ConstraintLayout hotLayout, @NonNull View dividerView, @NonNull View div,
      @NonNull REditText etSearch, @NonNull FrameLayout frameLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView firstImage,
      @NonNull ImageView ivHistory, @NonNull ImageView ivHot, @NonNull ImageView ivTag,
      @NonNull LinearLayout llResource, @NonNull LinearLayout llUser,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvHotResource,
      @NonNull RecyclerView rvHotSearch, @NonNull RecyclerView rvHotUser,
      @NonNull NestedScrollView scrollView, @NonNull StatusBarView statusBarView,
      @NonNull TagFlowLayout tagLayout, @NonNull ConstraintLayout top, @NonNull View topDiv,
      @NonNull TextView tv, @NonNull TextView tvHotSearch, @NonNull TextView tvExpand,
      @NonNull TextView tvHotTag, @NonNull TextView tvHot, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.historyLayout = historyLayout;
    this.hotLayout = hotLayout;
    this.dividerView = dividerView;
    this.div = div;
    this.etSearch = etSearch;
    this.frameLayout = frameLayout;
    this.magicIndicator = magicIndicator;
    this.firstImage = firstImage;
    this.ivHistory = ivHistory;
    this.ivHot = ivHot;
    this.ivTag = ivTag;
    this.llResource = llResource;
    this.llUser = llUser;
    this.rvHistory = rvHistory;
    this.rvHotResource = rvHotResource;
    this.rvHotSearch = rvHotSearch;
    this.rvHotUser = rvHotUser;
    this.scrollView = scrollView;
    this.statusBarView = statusBarView;
    this.tagLayout = tagLayout;
    this.top = top;
    this.topDiv = topDiv;
    this.tv = tv;
    this.tvHotSearch = tvHotSearch;
    this.tvExpand = tvExpand;
    this.tvHotTag = tvHotTag;
    this.tvHot = tvHot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the explicit addView below controls attaching; attachToParent true with
    // a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor call, with id left at
    // the id that was not found.
    missingId: {
      id = R.id.container_layout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      ConstraintLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.hot_layout;
      ConstraintLayout hotLayout = rootView.findViewById(id);
      if (hotLayout == null) {
        break missingId;
      }

      // R.id.div goes to dividerView here, and R.id.div_history on the next lookup goes to div.
      id = R.id.div;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.div_history;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.et_search;
      REditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ll_resource;
      LinearLayout llResource = rootView.findViewById(id);
      if (llResource == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_hot_resource;
      RecyclerView rvHotResource = rootView.findViewById(id);
      if (rvHotResource == null) {
        break missingId;
      }

      id = R.id.rv_hot_search;
      RecyclerView rvHotSearch = rootView.findViewById(id);
      if (rvHotSearch == null) {
        break missingId;
      }

      id = R.id.rv_hot_user;
      RecyclerView rvHotUser = rootView.findViewById(id);
      if (rvHotUser == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_div;
      View topDiv = rootView.findViewById(id);
      if (topDiv == null) {
        break missingId;
      }

      // The cancel view's id lands in the field named tv.
      id = R.id.tv_cancel;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_hot_search;
      TextView tvHotSearch = rootView.findViewById(id);
      if (tvHotSearch == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_hot_tag;
      TextView tvHotTag = rootView.findViewById(id);
      if (tvHotTag == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, after all lookups have succeeded.
      return new ActivitySearchBinding((ConstraintLayout) rootView, containerLayout, historyLayout,
          hotLayout, dividerView, div, etSearch, frameLayout, magicIndicator, firstImage, ivHistory,
          ivHot, ivTag, llResource, llUser, rvHistory, rvHotResource, rvHotSearch, rvHotUser,
          scrollView, statusBarView, tagLayout, top, topDiv, tv, tvHotSearch, tvExpand, tvHotTag,
          tvHot, viewPager);
    }
    // For example, if both et_search and viewPager are absent, id holds R.id.et_search when the
    // block exits, because lookups stop there, so only a name ending in id/et_search appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
