/*
 * Holds typed references for the item_inventory_game_collect layout under its ConstraintLayout
 * root: an add button inside a container, two images and two text views. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up all six children by id in order. It
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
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
import com.lorvivik.mwzs.R;

public final class ItemInventoryGameCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView addButton;

  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  private ItemInventoryGameCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView addButton, @NonNull FrameLayout addContainer,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage, @NonNull TextView titleText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addContainer = addContainer;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryGameCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryGameCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to give the root matching LayoutParams; attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inventory_game_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryGameCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // addButton is read from id btnAdd and must be an RTextView; addContainer below is read from
      // id fl_add and must be a FrameLayout.
      id = R.id.btnAdd;
      RTextView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout addContainer = rootView.findViewById(id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      // titleText is filled from the view with id subtitleText, and countText below from id
      // scoreText; the field names and the ids differ.
      id = R.id.subtitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemInventoryGameCollectBinding((ConstraintLayout) rootView, addButton, addContainer,
          iconImage, badgeImage, titleText, countText);
    }
    // getResourceName maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
