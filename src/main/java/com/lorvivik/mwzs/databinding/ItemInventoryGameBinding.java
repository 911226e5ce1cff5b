/*
 * Holds typed references for the item_inventory_game layout, whose root is a ShadowLayout with
 * images, a RecyclerView, three text views and a divider. The inflate overloads inflate the layout
 * and hand it to bind. bind resolves the seven children by id in a fixed order and stops at the
 * first missing one. In that case it throws a NullPointerException naming the id. A returned
 * binding therefore always holds non-null references.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemInventoryGameBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RecyclerView gameRecycler;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  private ItemInventoryGameBinding(@NonNull ShadowLayout rootView, @NonNull ImageView image,
      @NonNull CircleImageView avatarImage, @NonNull RecyclerView gameRecycler,
      @NonNull TextView nameText, @NonNull TextView tagText, @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.image = image;
    this.avatarImage = avatarImage;
    this.gameRecycler = gameRecycler;
    this.nameText = nameText;
    this.tagText = tagText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching; the root is added afterwards only if
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_inventory_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image field is filled from the view whose id is coverImage.
      id = R.id.coverImage;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      // The view with id avatarImage must be a CircleImageView from the hdodenhof library, or the
      // implicit cast fails with ClassCastException.
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.gameRecycler;
      RecyclerView gameRecycler = rootView.findViewById(id);
      if (gameRecycler == null) {
        break missingId;
      }

      // nameText is read from id gameNameText, and tagText below from id subtitleText; the field
      // names and the ids differ.
      id = R.id.gameNameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // This id belongs to the com.lorvivik.libumeng R class, not the app's own.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // dividerView is filled from the view whose id is lineView, and any View subclass is
      // accepted.
      id = R.id.lineView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ShadowLayout.
      return new ItemInventoryGameBinding((ShadowLayout) rootView, image, avatarImage, gameRecycler,
          nameText, tagText, titleText, dividerView);
    }
    // id still holds the id whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
