/*
 * Gives typed access to the item_dress_up_avatar layout: a ConstraintLayout root with a
 * ShapeableImageView, two TextViews and an RTextView. inflate creates the tree and bind looks up
 * those four children in order before wrapping them with the root.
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

public final class ItemDressUpAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subText;

  /**
   * Holds the view found under tv_tip.
   */
  @NonNull
  public final RTextView actionText;

  private ItemDressUpAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextView subText, @NonNull RTextView actionText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subText = subText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDressUpAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDressUpAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dress_up_avatar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is added after inflating,
      // so the returned binding still wraps the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDressUpAvatarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // A ShapeableImageView is expected under iv_avatar; a view of another type there makes this
      // assignment throw ClassCastException rather than return null.
      ShapeableImageView avatarImage = rootView.findViewById(R.id.iv_avatar);
      if (avatarImage == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView subText = rootView.findViewById(R.id.tv_sub_text);
      if (subText == null) {
        id = R.id.tv_sub_text;
        break missingId;
      }

      RTextView actionText = rootView.findViewById(R.id.tv_tip);
      if (actionText == null) {
        id = R.id.tv_tip;
        break missingId;
      }

      // Only reached when all four lookups find a view; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new ItemDressUpAvatarBinding((ConstraintLayout) rootView, avatarImage, nameText,
          subText, actionText);
    }
    // Reached only through a break, with id holding the first absent view, for example tv_name
    // when the avatar is present but the name is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
