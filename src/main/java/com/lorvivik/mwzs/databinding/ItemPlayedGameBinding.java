/*
 * Gives typed access to the ten child views of the item_played_game layout: images, an overlay, a
 * tag flow, three text views, and a project download widget. The inflate overloads inflate the
 * layout, optionally add it to the parent, and delegate to bind. bind finds each child by id in a
 * fixed order and builds the object only after every lookup succeeds. The first missing id ends
 * binding with a NullPointerException carrying its resource name.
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

import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.download.DownloadWrapView;
import com.lorvivik.mwzs.ui.witget.flow.SingleLineTagFlowLayout;

/**
 * Binding class for layout/item_played_game.xml.
 */
public final class ItemPlayedGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * Declared as RView, so the view under iv_half_tran must be an RView or a subclass of it.
   */
  @NonNull
  public final RView halfTransparentView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final SingleLineTagFlowLayout tagFlow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final DownloadWrapView downloadView;

  private ItemPlayedGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull RView halfTransparentView, @NonNull ImageView iconImage,
      @NonNull ImageView badgeImage, @NonNull ImageView statusImage,
      @NonNull SingleLineTagFlowLayout tagFlow, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TextView priceText,
      @NonNull DownloadWrapView downloadView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.halfTransparentView = halfTransparentView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.statusImage = statusImage;
    this.tagFlow = tagFlow;
    this.nameText = nameText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.downloadView = downloadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayedGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayedGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to derive layout parameters for the root. Attaching is a separate
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_played_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayedGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // coverImage uses R.id.iv_icon while iconImage below uses R.id.ivIcon. These are two
      // distinct ids, so mixing them up binds the wrong image.
      id = R.id.iv_icon;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_half_tran;
      RView halfTransparentView = rootView.findViewById(id);
      if (halfTransparentView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // badgeImage is looked up under iv_cloud_game, and statusImage under logoView.
      id = R.id.iv_cloud_game;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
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

      // timeText is found under tvText, and priceText under tv_score. Neither id matches its field
      // name.
      id = R.id.tvText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // downloadView must be a DownloadWrapView in the layout. The cast implied by findViewById
      // fails with a ClassCastException otherwise.
      id = R.id.tvDown;
      DownloadWrapView downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      // All ten children are non-null at this point. The root must still be a ConstraintLayout for
      // the cast to succeed.
      return new ItemPlayedGameBinding((ConstraintLayout) rootView, coverImage,
          halfTransparentView, iconImage, badgeImage, statusImage, tagFlow, nameText, timeText,
          priceText, downloadView);
    }
    // Only the first absent view in lookup order is named, so fixing it may surface the next
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
