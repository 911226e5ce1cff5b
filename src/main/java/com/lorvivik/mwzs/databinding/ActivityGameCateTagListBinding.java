/*
 * Holds typed references to the views of the activity_game_cate_tag_list layout, whose root is a
 * SimpleMultiStateView that also fills the stateView field. inflate creates the layout and passes
 * it to bind. bind looks up the cover image, the two radio buttons, their radio group, the tag
 * list, the tab layout and the divider by id in a fixed order, and throws naming the first one
 * that is missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityGameCateTagListBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RadioButton allTabButton;

  @NonNull
  public final RadioButton otherTabButton;

  @NonNull
  public final RadioGroup tagRadioGroup;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so the divider can be any view class in the layout.
   */
  @NonNull
  public final View divider;

  private ActivityGameCateTagListBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ImageView coverImage, @NonNull RadioButton allTabButton,
      @NonNull RadioButton otherTabButton, @NonNull RadioGroup tagRadioGroup,
      @NonNull RecyclerView tagList, @NonNull SimpleMultiStateView stateView,
      @NonNull TabLayout tabLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.allTabButton = allTabButton;
    this.otherTabButton = otherTabButton;
    this.tagRadioGroup = tagRadioGroup;
    this.tagList = tagList;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root cannot be turned into layout parameters, so
   * callers that need them use the three-argument form.
   */
  @NonNull
  public static ActivityGameCateTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCateTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false yields layout parameters from that parent without
    // adding the view; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_game_cate_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCateTagListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides the message: if both tag_list and divider are missing, tag_list is
    // reported because it is tried first.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.all_tab_button;
      RadioButton allTabButton = rootView.findViewById(id);
      if (allTabButton == null) {
        break missingId;
      }

      id = R.id.other_tab_button;
      RadioButton otherTabButton = rootView.findViewById(id);
      if (otherTabButton == null) {
        break missingId;
      }

      id = R.id.tag_radio_group;
      RadioGroup tagRadioGroup = rootView.findViewById(id);
      if (tagRadioGroup == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = rootView.findViewById(id);
      if (tagList == null) {
        break missingId;
      }

      // The root view itself is the state view
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      // If the root is not a SimpleMultiStateView, the cast above throws ClassCastException before
      // this lookup and no missing-id message is produced.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ActivityGameCateTagListBinding((SimpleMultiStateView) rootView, coverImage,
          allTabButton, otherTabButton, tagRadioGroup, tagList, stateView, tabLayout, divider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
