/*
 * Binds the avatar dress-up item layout item_my_avatar_dress_up to typed view references. inflate
 * creates the tree from that layout and passes it to bind. bind resolves five required children by
 * ID and stores them, with the ConstraintLayout root, in final fields. Whether the caller inflates
 * a new view or binds an existing one, a missing child raises a NullPointerException naming its
 * ID. No instance is ever built with a null field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMyAvatarDressUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView dressUpImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RTextView dressUpTag;

  /**
   * Holds the view with ID tv_price.
   */
  @NonNull
  public final TextView badgeText;

  private ItemMyAvatarDressUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView dressUpImage, @NonNull TextView dateText,
      @NonNull RTextView dressUpTag, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dressUpImage = dressUpImage;
    this.dateText = dateText;
    this.dressUpTag = dressUpTag;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAvatarDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAvatarDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive LayoutParams because attach is false; attaching happens
    // below. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_avatar_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAvatarDressUpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it naming the first missing child. The
    // order is avatar, dress-up image, date, dress-up tag, then tv_price.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_dress_up;
      ImageView dressUpImage = rootView.findViewById(id);
      if (dressUpImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_dress_up;
      RTextView dressUpTag = rootView.findViewById(id);
      if (dressUpTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView badgeText = rootView.findViewById(id);
      if (badgeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMyAvatarDressUpBinding((ConstraintLayout) rootView, avatar, dressUpImage,
          dateText, dressUpTag, badgeText);
    }
    // The numeric ID is turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
