/*
 * Binds the item_bg_dress_up layout, exposing a shapeable avatar image, a name text, a second text
 * held as levelText and an RTextView action button under a ConstraintLayout root. bind looks up
 * the four children in that order and builds the binding only if all of them exist; otherwise it
 * throws with the first missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemBgDressUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView nameText;

  /**
   * Filled from the view with id tv_subtitle, so any change to that id in the layout affects this
   * field.
   */
  @NonNull
  public final TextView levelText;

  @NonNull
  public final RTextView actionButton;

  private ItemBgDressUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextView levelText, @NonNull RTextView actionButton) {
    this.root = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.levelText = levelText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBgDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added below only when attachToParent is true,
    // and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.item_bg_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgDressUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_avatar;
      ShapeableImageView avatarImage = (ShapeableImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView levelText = (TextView) rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_action_button;
      // The action button must be an RTextView; a view of another class with this id causes
      // ClassCastException, not the missing-id exception.
      RTextView actionButton = (RTextView) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      return new ItemBgDressUpBinding((ConstraintLayout) rootView, avatarImage, nameText,
          levelText, actionButton);
    }
    // The failed id is turned into its resource name here. For example, if the avatar is found but
    // tv_name is not, the message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
