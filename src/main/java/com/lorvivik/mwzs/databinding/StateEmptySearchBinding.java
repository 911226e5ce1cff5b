/*
 * Binds the state_empty_search layout, whose root is a LinearLayout, exposing three
 * ConstraintLayouts, two divider views, two icons, a content LinearLayout, three RecyclerViews, a
 * TagFlowLayout and six TextViews. inflate builds the tree unattached, attaches it only when asked
 * and passes it to bind. bind resolves each id in a fixed order and returns a binding only when
 * all lookups succeed; otherwise it throws with the resource name of the first missing id.
 * historyLayout is not looked up by id: it is the root view itself, so that field and getRoot
 * refer to the same object.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class StateEmptySearchBinding implements ViewBinding {
  /**
   * Shares its object with historyLayout; getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  /**
   * Typed only as View, so any view class under first_divider satisfies the lookup.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View historyDivider;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Holds the same LinearLayout as rootView, not a child view found by id.
   */
  @NonNull
  public final LinearLayout historyLayout;

  /**
   * Bound to id second_content_layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final RecyclerView hotSearchRecycler;

  @NonNull
  public final RecyclerView hotTagRecycler;

  /**
   * Bound to id tagFlowLayout; its class comes from the imported flow layout library.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView hotSearchText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView hotTagText;

  @NonNull
  public final TextView fourthText;

  /**
   * Stores all twenty arguments as given; the argument order must match the call in bind, where
   * historyLayout and rootView are the same object.
   */
  private StateEmptySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull View firstDivider,
      @NonNull View historyDivider, @NonNull ImageView historyIcon, @NonNull ImageView secondIcon,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView historyRecycler, @NonNull RecyclerView hotSearchRecycler,
      @NonNull RecyclerView hotTagRecycler, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView hotSearchText,
      @NonNull TextView thirdText, @NonNull TextView hotTagText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstDivider = firstDivider;
    this.historyDivider = historyDivider;
    this.historyIcon = historyIcon;
    this.secondIcon = secondIcon;
    this.historyLayout = historyLayout;
    this.contentLayout = contentLayout;
    this.historyRecycler = historyRecycler;
    this.hotSearchRecycler = hotSearchRecycler;
    this.hotTagRecycler = hotTagRecycler;
    this.tagFlowLayout = tagFlowLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.hotSearchText = hotSearchText;
    this.thirdText = thirdText;
    this.hotTagText = hotTagText;
    this.fourthText = fourthText;
  }

  /**
   * Returns the LinearLayout root, the same object as historyLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root, which bind needs because it
    // casts that root to LinearLayout. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.state_empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateEmptySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so only the earliest absent id appears in the error, even when
      // several are missing.
      id = R.id.first_layout;
      ConstraintLayout firstLayout = rootView.findViewById(R.id.first_layout);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      ConstraintLayout secondLayout = rootView.findViewById(R.id.second_layout);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      ConstraintLayout thirdLayout = rootView.findViewById(R.id.third_layout);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.first_divider;
      // An untyped View lookup, so it can fail only when the view is absent, never on its class.
      View firstDivider = rootView.findViewById(R.id.first_divider);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.div_history;
      View historyDivider = rootView.findViewById(R.id.div_history);
      if (historyDivider == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView historyIcon = rootView.findViewById(R.id.iv_history);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = rootView.findViewById(R.id.second_icon);
      if (secondIcon == null) {
        break missingId;
      }

      // The root view itself also serves as the history layout.
      LinearLayout historyLayout = (LinearLayout) rootView;

      // The history-layout cast above leaves id unchanged, so if it throws, the result is a
      // ClassCastException and no missing-view name is reported. id still holds R.id.second_icon
      // at that point.
      id = R.id.second_content_layout;
      LinearLayout contentLayout = rootView.findViewById(R.id.second_content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView historyRecycler = rootView.findViewById(R.id.recycler_history);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_hot_search;
      RecyclerView hotSearchRecycler = rootView.findViewById(R.id.recycler_hot_search);
      if (hotSearchRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_hot_tag;
      RecyclerView hotTagRecycler = rootView.findViewById(R.id.recycler_hot_tag);
      if (hotTagRecycler == null) {
        break missingId;
      }

      id = R.id.tagFlowLayout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(R.id.tagFlowLayout);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView firstText = rootView.findViewById(R.id.tv_first);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = rootView.findViewById(R.id.tv_second);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_hot_search;
      TextView hotSearchText = rootView.findViewById(R.id.tv_hot_search);
      if (hotSearchText == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView thirdText = rootView.findViewById(R.id.tv_third);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv_hot_tag;
      TextView hotTagText = rootView.findViewById(R.id.tv_hot_tag);
      if (hotTagText == null) {
        break missingId;
      }

      id = R.id.tv_fourth;
      TextView fourthText = rootView.findViewById(R.id.tv_fourth);
      if (fourthText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time here; since the same cast already ran
      // above, this one cannot fail on its own.
      return new StateEmptySearchBinding((LinearLayout) rootView, firstLayout, secondLayout,
          thirdLayout, firstDivider, historyDivider, historyIcon, secondIcon, historyLayout,
          contentLayout, historyRecycler, hotSearchRecycler, hotTagRecycler, tagFlowLayout,
          firstText, secondText, hotSearchText, thirdText, hotTagText, fourthText);
    }
    // Example: with every view present except tv_hot_tag, the lookups through tv_third succeed, id
    // is set to R.id.tv_hot_tag, the lookup returns null and the break lands here; tv_fourth is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
