/*
 * Gives typed access to the six child views of the item_plat_coin_game layout, including a project
 * tag-flow widget and an RTextView button. The inflate overloads inflate the layout, optionally
 * attach it to a parent, then pass the root to bind. bind resolves the children in a fixed order
 * and builds the object only when all are found. A missing id throws a NullPointerException naming
 * it, and a view of the wrong type throws a ClassCastException.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

/**
 * Binding class for layout/item_plat_coin_game.xml.
 */
public final class ItemPlatCoinGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  /**
   * Must be a SingleLineTagFlowLayout in the layout. findViewById returns its result cast to the
   * declared type, so a plain view under tag_group fails at assignment.
   */
  @NonNull
  public final SingleLineTagFlowLayout tagFlow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RTextView toUseButton;

  private ItemPlatCoinGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView logoImage, @NonNull SingleLineTagFlowLayout tagFlow,
      @NonNull TextView nameText, @NonNull TextView descText, @NonNull RTextView toUseButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.tagFlow = tagFlow;
    this.nameText = nameText;
    this.descText = descText;
    this.toUseButton = toUseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlatCoinGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlatCoinGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. attaching is done through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plat_coin_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlatCoinGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field-to-id mapping: iconImage uses iv_icon, logoImage uses logoView, tagFlow uses
      // tag_group, nameText uses tv_name, descText uses tvText, and toUseButton uses tvToUse.
      // Renaming an id in the layout means updating the lookup here.
      id = R.id.iv_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tag_group;
      SingleLineTagFlowLayout tagFlow = rootView.findViewById(id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvToUse;
      RTextView toUseButton = rootView.findViewById(id);
      if (toUseButton == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all six children are found. A missing
      // child is therefore reported before a wrong root type would be.
      return new ItemPlatCoinGameBinding((ConstraintLayout) rootView, iconImage, logoImage, tagFlow,
          nameText, descText, toUseButton);
    }
    // id still holds the id whose lookup returned null. For example, if tvToUse is absent, the
    // message carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
