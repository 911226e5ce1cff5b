/*
 * Holds the eleven child views of the item_qu_cmt_reply layout under a ConstraintLayout root: a
 * plain View, a CircleImageView, two ImageViews and seven TextViews. inflate creates the layout
 * and passes the root to bind, and bind can also be called directly on an existing root of this
 * layout. Each lookup must succeed before the next one runs. The constructor is private, so bind
 * is the only way to get an instance, and every field refers to a view found inside that root.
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

import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemQuCmtReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider is typed as a plain View, so any view class under its id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  private ItemQuCmtReplyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CircleImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull ImageView deleteIcon, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull TextView contentText, @NonNull TextView likeText, @NonNull TextView replyText,
      @NonNull TextView countText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.deleteIcon = deleteIcon;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.likeText = likeText;
    this.replyText = replyText;
    this.countText = countText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuCmtReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuCmtReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params at inflation. addView runs afterward when
    // attachToParent is true and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_qu_cmt_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuCmtReplyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131296687;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297029;
      // CircleImageView comes from the de.hdodenhof circleimageview library. The view under this
      // id must be that class, or the typed assignment throws ClassCastException.
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      // iv_delete is the same R constant used in ItemPostVoteCreateBinding. findViewById searches
      // only this root's subtree, so the same id in other layouts does not interfere.
      id = R.id.iv_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = 2131298186;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298271;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298452;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131298478;
      TextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = 2131298511;
      TextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      id = 2131298622;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298739;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Several are TextViews, so
      // swapping two would still compile but would bind the wrong views.
      return new ItemQuCmtReplyBinding((ConstraintLayout) rootView, divider, avatarImage, badgeImage,
          deleteIcon, nameText, timeText, contentText, likeText, replyText, countText, dateText);
    }
    // With eleven checks in sequence, a layout missing both the avatar view and the last view
    // reports only the avatar id, because the block is left at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
