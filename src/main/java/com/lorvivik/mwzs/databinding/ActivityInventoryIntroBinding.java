/*
 * Binds the views of the activity_inventory_intro layout, whose root is a ConstraintLayout, to
 * typed final fields. The inflate overloads create the view tree and pass it to bind, which looks
 * up each required view by id in order and calls the private constructor once all are found.
 * Several fields are filled from ids whose names differ from the field names, so the lookup in
 * bind, not the field name, shows which view a field holds. One id comes from the libumeng
 * module's R. The first missing id is reported in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityInventoryIntroBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout, so the layout root has to be one for binding
   * to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

  /**
   * Filled from the view with id back_image.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView logoImage;

  /**
   * Filled from the view with id search_image.
   */
  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Filled from the view with id badge_image.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  /**
   * Called only from bind after all lookups succeed; each argument is stored in the field of the
   * same position.
   */
  private ActivityInventoryIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull ImageView coverImage, @NonNull ImageView logoImage,
      @NonNull ImageView shareImage, @NonNull CircleImageView avatarImage,
      @NonNull ImageView closeImage, @NonNull LinearLayout infoLayout,
      @NonNull RecyclerView itemList, @NonNull StatusBarView statusBar, @NonNull TextView titleText,
      @NonNull RTextView actionButton, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.coverImage = coverImage;
    this.logoImage = logoImage;
    this.shareImage = shareImage;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.infoLayout = infoLayout;
    this.itemList = itemList;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets layout_* attributes on the root be resolved while
    // leaving attaching to the line below.
    View root = inflater.inflate(R.layout.activity_inventory_intro, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the detail binding, no view is cast from the root except for the root field itself, and
   * there is no state view field.
   */
  @NonNull
  public static ActivityInventoryIntroBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // A break with id set to the failing lookup skips the constructor and falls through to the
    // throw.
    missingId: {
      id = R.id.header_frame;
      FrameLayout headerFrame = rootView.findViewById(id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      // itemList is taken from history_list, not from an id named after the field.
      id = R.id.history_list;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // titleText comes from count_text and actionButton below from filter_button; valueText is
      // the one field here looked up by info_text.
      id = R.id.count_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.filter_button;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // This id comes from the R class of the com.lorvivik.libumeng module, not from this app's R.
      // The layout must use that library's tv_title id.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // The cast here needs the root to be a ConstraintLayout; a root of another type throws
      // ClassCastException even after all lookups succeed.
      return new ActivityInventoryIntroBinding((ConstraintLayout) rootView, headerFrame, coverImage,
          logoImage, shareImage, avatarImage, closeImage, infoLayout, itemList, statusBar,
          titleText, actionButton, subtitleText, valueText, labelText);
    }
    // Resolves the numeric id to a name such as package:id/ll_info so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
