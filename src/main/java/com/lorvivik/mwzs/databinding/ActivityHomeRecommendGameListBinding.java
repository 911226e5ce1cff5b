/*
 * Binds the activity_home_recommend_game_list layout under a ConstraintLayout root: a header
 * image, a sort RadioGroup with two RadioButtons, an SLRefreshLayout, a RecyclerView, a
 * SimpleMultiStateView, and title, subtitle and divider views. inflate builds the layout, and bind
 * resolves every field by id, stopping at the first missing one with a NullPointerException that
 * names it. Here multiStateView is a child found by id, so getRoot and multiStateView are
 * different views.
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

public final class ActivityHomeRecommendGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is filled from R.id.headerImageView, so the field name and the layout id differ;
   * look for that id in the layout, not imageView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * This field is bound to R.id.rb_hot, latestRadioButton to R.id.rb_latest, and sortRadioGroup to
   * R.id.rg_sort_type.
   */
  @NonNull
  public final RadioButton hotRadioButton;

  @NonNull
  public final RadioButton latestRadioButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SLRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup sortRadioGroup;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  /**
   * This field is bound from R.id.recommendTitleText; subtitleText and dividerView likewise use
   * the recommend-prefixed ids.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  private ActivityHomeRecommendGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull RadioButton hotRadioButton, @NonNull RadioButton latestRadioButton,
      @NonNull RecyclerView recyclerView, @NonNull SLRefreshLayout refreshLayout,
      @NonNull RadioGroup sortRadioGroup, @NonNull SimpleMultiStateView multiStateView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.hotRadioButton = hotRadioButton;
    this.latestRadioButton = latestRadioButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sortRadioGroup = sortRadioGroup;
    this.multiStateView = multiStateView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeRecommendGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeRecommendGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. The root is added
    // by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_recommend_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeRecommendGameListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups follow this order, so the reported id is the earliest absent one; if both rb_hot and
    // refreshLayout were missing, the message would name rb_hot, because it is checked first.
    missingId: {
      id = R.id.headerImageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rb_hot;
      RadioButton hotRadioButton = rootView.findViewById(id);
      if (hotRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_latest;
      RadioButton latestRadioButton = rootView.findViewById(id);
      if (latestRadioButton == null) {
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

      id = R.id.rg_sort_type;
      RadioGroup sortRadioGroup = rootView.findViewById(id);
      if (sortRadioGroup == null) {
        break missingId;
      }

      id = R.id.multiStateView;
      // This view is looked up as a descendant rather than taken from the root, so the layout must
      // hold a SimpleMultiStateView with this id below the ConstraintLayout.
      SimpleMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recommendTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recommendSubtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.recommendDividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast comes only after all lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new ActivityHomeRecommendGameListBinding((ConstraintLayout) rootView, imageView,
          linearLayout, hotRadioButton, latestRadioButton, recyclerView, refreshLayout,
          sortRadioGroup, multiStateView, titleText, subtitleText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
