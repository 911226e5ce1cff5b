/*
 * Binds the played-game inventory item layout so callers can reach its views through fields
 * instead of repeated lookups. inflate builds the view tree, optionally adds it to a parent, and
 * passes it to bind, which resolves nine child views by id in a fixed order. The constructor is
 * private, so an instance exists only after every lookup has succeeded, and every field is then
 * non-null. When a child is missing, bind throws a NullPointerException naming the first missing
 * id, and no binding is returned.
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

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

/**
 * Generated binding for {@code item_inventory_played_game.xml}.
 */
public final class ItemInventoryPlayedGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RTextView addButton;

  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RView halfTranView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final SingleLineTagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  private ItemInventoryPlayedGameBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RTextView addButton, @NonNull FrameLayout addContainer, @NonNull ImageView iconView,
      @NonNull RView halfTranView, @NonNull ImageView coverView, @NonNull ImageView badgeView,
      @NonNull SingleLineTagFlowLayout tagFlowLayout, @NonNull TextView titleText,
      @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.addButton = addButton;
    this.addContainer = addContainer;
    this.iconView = iconView;
    this.halfTranView = halfTranView;
    this.coverView = coverView;
    this.badgeView = badgeView;
    this.tagFlowLayout = tagFlowLayout;
    this.titleText = titleText;
    this.nameText = nameText;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers can use layout-specific methods
   * without a cast.
   */
  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemInventoryPlayedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryPlayedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is always the returned view; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_inventory_played_game, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryPlayedGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A failed lookup breaks out of this labelled block to the shared error path below, where id
    // still holds the last assigned id; for example, if btnAdd and fl_add resolve but iv_icon does
    // not, id equals R.id.iv_icon on exit.
    missingId: {
      id = R.id.btnAdd;
      RTextView addButton = rootView.findViewById(R.id.btnAdd);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout addContainer = rootView.findViewById(R.id.fl_add);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconView = rootView.findViewById(R.id.iv_icon);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_half_tran;
      RView halfTranView = rootView.findViewById(R.id.iv_half_tran);
      if (halfTranView == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView coverView = rootView.findViewById(R.id.iv_img);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.iv_is_top;
      ImageView badgeView = rootView.findViewById(R.id.iv_is_top);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.tv_single_line_tag_layout;
      SingleLineTagFlowLayout tagFlowLayout = rootView.findViewById(R.id.tv_single_line_tag_layout);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView titleText = rootView.findViewById(R.id.tv_game_name);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemInventoryPlayedGameBinding((ConstraintLayout) rootView, addButton,
          addContainer, iconView, halfTranView, coverView, badgeView, tagFlowLayout, titleText,
          nameText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
