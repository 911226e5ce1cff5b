/*
 * Holds direct references to the seven child views of the item_main_home_bt_new_game layout, so
 * callers use fields instead of searching the view tree again. Both inflate overloads load the
 * layout and pass its root to bind. bind finds each child by id in a fixed order and builds the
 * immutable object through the private constructor. If any child is absent, bind throws and no
 * object is created.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvivik.mwzs.R;

public final class ItemMainHomeBtNewGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View placeHolderLeft;

  @NonNull
  public final View placeHolderRight;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  /**
   * Private, so bind is the only way to get an instance, and each final field is assigned exactly
   * once here.
   */
  private ItemMainHomeBtNewGameBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull ImageView icon, @NonNull View placeHolderLeft,
      @NonNull View placeHolderRight, @NonNull TextView descText, @NonNull TextView nameText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.cover = cover;
    this.icon = icon;
    this.placeHolderLeft = placeHolderLeft;
    this.placeHolderRight = placeHolderRight;
    this.descText = descText;
    this.nameText = nameText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeBtNewGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeBtNewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When a parent is given, it only supplies layout params for
    // the root. The addView below does the attaching, so bind always receives the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.item_main_home_bt_new_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeBtNewGameBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming the first
    // missing view. If cover and iv_icon were both absent, only cover would be reported.
    missingId: {
      id = R.id.cover;
      ShapeableImageView cover = rootView.findViewById(R.id.cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.placeHolder_left;
      View placeHolderLeft = rootView.findViewById(R.id.placeHolder_left);
      if (placeHolderLeft == null) {
        break missingId;
      }

      id = R.id.placeHolder_right;
      View placeHolderRight = rootView.findViewById(R.id.placeHolder_right);
      if (placeHolderRight == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = rootView.findViewById(R.id.descText);
      if (descText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(R.id.nameText);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = rootView.findViewById(R.id.countText);
      if (countText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new ItemMainHomeBtNewGameBinding((LinearLayout) rootView, cover, icon, placeHolderLeft,
          placeHolderRight, descText, nameText, countText);
    }
    // Converts the numeric id into a readable name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
