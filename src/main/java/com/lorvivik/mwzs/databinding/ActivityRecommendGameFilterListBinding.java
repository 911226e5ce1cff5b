/*
 * Gives typed access to eleven descendant views of R.layout.activity_recommend_game_filter_list,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind. bind looks up each view by
 * id in field order and stops at the first one missing, throwing with its resource name. Otherwise
 * it returns a binding whose fields are all non-null. The binding only holds references; it adds
 * no listeners and changes no view state.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SLRefreshLayout;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityRecommendGameFilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadioButton rbHot;

  @NonNull
  public final RadioButton rbLatest;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgSortType;

  @NonNull
  public final SimpleMultiStateView simpleMultiStateView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tv1;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind calls it only once every lookup has produced a view.
   */
  private ActivityRecommendGameFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull RadioButton rbHot, @NonNull RadioButton rbLatest, @NonNull RecyclerView recyclerView,
      @NonNull SLRefreshLayout refreshLayout, @NonNull RadioGroup rgSortType,
      @NonNull SimpleMultiStateView simpleMultiStateView, @NonNull TextView textView,
      @NonNull TextView tv1, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.rbHot = rbHot;
    this.rbLatest = rbLatest;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rgSortType = rgSortType;
    this.simpleMultiStateView = simpleMultiStateView;
    this.textView = textView;
    this.tv1 = tv1;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendGameFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendGameFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned, and the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_recommend_game_filter_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendGameFilterListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Leaving this block by break is the only path to the throw; finishing all lookups reaches the
    // return inside it.
    missingId: {
      id = 2131297124;
      ImageView imageView = rootView.findViewById(2131297124);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297280;
      LinearLayout linearLayout = rootView.findViewById(2131297280);
      if (linearLayout == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so rbHot and rbLatest are found wherever they
      // sit, including inside rgSortType.
      id = R.id.rb_hot;
      RadioButton rbHot = rootView.findViewById(R.id.rb_hot);
      if (rbHot == null) {
        break missingId;
      }

      id = R.id.rb_latest;
      RadioButton rbLatest = rootView.findViewById(R.id.rb_latest);
      if (rbLatest == null) {
        break missingId;
      }

      id = 2131297633;
      RecyclerView recyclerView = rootView.findViewById(2131297633);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297642;
      SLRefreshLayout refreshLayout = rootView.findViewById(2131297642);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rg_sort_type;
      RadioGroup rgSortType = rootView.findViewById(R.id.rg_sort_type);
      if (rgSortType == null) {
        break missingId;
      }

      id = 2131297939;
      // Here the SimpleMultiStateView is a descendant found by id, not the root.
      SimpleMultiStateView simpleMultiStateView = rootView.findViewById(2131297939);
      if (simpleMultiStateView == null) {
        break missingId;
      }

      id = 2131298349;
      TextView textView = rootView.findViewById(2131298349);
      if (textView == null) {
        break missingId;
      }

      id = 2131298787;
      TextView tv1 = rootView.findViewById(2131298787);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131298903;
      View view = rootView.findViewById(2131298903);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups pass; a root of another
      // type throws ClassCastException.
      return new ActivityRecommendGameFilterListBinding((ConstraintLayout) rootView, imageView,
          linearLayout, rbHot, rbLatest, recyclerView, refreshLayout, rgSortType,
          simpleMultiStateView, textView, tv1, view);
    }
    // The message names the first missing view. For example, if rgSortType is absent after
    // imageView through refreshLayout were found, id was last set to R.id.rg_sort_type, and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
