/*
 * Binds a message-board detail header, rooted at a ConstraintLayout, to twenty typed children:
 * rounded, circular and plain images, a nested ConstraintLayout, TextViews and RTextViews. inflate
 * inflates without attaching, optionally adds the root to the given parent, and calls bind. bind
 * walks the ids in a fixed sequence, keeps each view in a local, and leaves the labeled block at
 * the first null so the NullPointerException names exactly that id. Only when all lookups succeed
 * does it call the constructor, whose parameter order is unrelated to the lookup order.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderMsgBoardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView bannerImage;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView commentCountText;

  /**
   * A child found by id, not the root; getRoot returns rootView, a different ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final RTextView followButton;

  /**
   * The only CircleImageView; avatarImage is a RoundedImageView, so the two take different casts
   * in bind, and the view at each id must match its cast.
   */
  @NonNull
  public final CircleImageView headerAvatar;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final RTextView likeButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  /**
   * replyButton and shareButton are plain TextViews, while followButton and likeButton are
   * RTextViews. Changing a view's class in the layout means changing both the field type and the
   * cast.
   */
  @NonNull
  public final TextView replyButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RTextView tagText;

  @NonNull
  public final RTextView viewCountText;

  /**
   * Twenty positional parameters, many sharing a type: nine TextViews, four RTextViews and three
   * RoundedImageViews. The call in bind must follow this order, because a swap between two views
   * of the same type compiles but binds the wrong view.
   */
  private HeaderMsgBoardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull RoundedImageView bannerImage,
      @NonNull ImageView badgeIcon, @NonNull TextView commentCountText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentText,
      @NonNull RoundedImageView coverImage, @NonNull TextView dateText, @NonNull TextView extraText,
      @NonNull RTextView followButton, @NonNull CircleImageView headerAvatar,
      @NonNull ImageView levelIcon, @NonNull RTextView likeButton, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull TextView replyButton, @NonNull TextView shareButton,
      @NonNull TextView statusText, @NonNull RTextView tagText,
      @NonNull RTextView viewCountText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.bannerImage = bannerImage;
    this.badgeIcon = badgeIcon;
    this.commentCountText = commentCountText;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.extraText = extraText;
    this.followButton = followButton;
    this.headerAvatar = headerAvatar;
    this.levelIcon = levelIcon;
    this.likeButton = likeButton;
    this.nameText = nameText;
    this.priceText = priceText;
    this.replyButton = replyButton;
    this.shareButton = shareButton;
    this.statusText = statusText;
    this.tagText = tagText;
    this.viewCountText = viewCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMsgBoardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMsgBoardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root; the manual addView keeps the
    // params the inflater built from parent.
    View root = inflater.inflate(R.layout.header_msg_board_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMsgBoardDetailBinding bind(@NonNull View rootView) {
    // The last id looked up is reported if its view is missing.
    int id;
    // A null at any step breaks to the error path after this block, and the final return sits
    // inside it.
    missingId: {
      id = 2131296624;
      // The nested layout is looked up first, so if it and any later view are both absent, the
      // error names this id.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297012;
      RoundedImageView avatarImage = (RoundedImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297014;
      RoundedImageView bannerImage = (RoundedImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = 2131297015;
      RoundedImageView coverImage = (RoundedImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297029;
      // A view of another class at this id makes the cast throw ClassCastException instead of
      // reaching the null check.
      CircleImageView headerAvatar = (CircleImageView) rootView.findViewById(id);
      if (headerAvatar == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView badgeIcon = (ImageView) rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131297178;
      ImageView levelIcon = (ImageView) rootView.findViewById(id);
      if (levelIcon == null) {
        break missingId;
      }

      id = 2131298179;
      TextView commentCountText = (TextView) rootView.findViewById(id);
      if (commentCountText == null) {
        break missingId;
      }

      id = 2131298186;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131298271;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131298411;
      // Four RTextView lookups follow. The view at each id must be an RTextView or a subclass, or
      // the cast throws.
      RTextView followButton = (RTextView) rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = 2131298439;
      RTextView likeButton = (RTextView) rootView.findViewById(id);
      if (likeButton == null) {
        break missingId;
      }

      id = 2131298440;
      RTextView tagText = (RTextView) rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131298441;
      RTextView viewCountText = (RTextView) rootView.findViewById(id);
      if (viewCountText == null) {
        break missingId;
      }

      id = 2131298478;
      TextView extraText = (TextView) rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131298511;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298531;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131298696;
      TextView replyButton = (TextView) rootView.findViewById(id);
      if (replyButton == null) {
        break missingId;
      }

      id = 2131298709;
      TextView shareButton = (TextView) rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131298739;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all twenty lookups return non-null, so every field is set. The root
      // cast assumes a ConstraintLayout root.
      return new HeaderMsgBoardDetailBinding((ConstraintLayout) rootView, avatarImage, bannerImage,
          badgeIcon, commentCountText, contentLayout, contentText, coverImage, dateText, extraText,
          followButton, headerAvatar, levelIcon, likeButton, nameText, priceText, replyButton,
          shareButton, statusText, tagText, viewCountText);
    }
    // If, for example, dateText is absent, id was last set for that lookup, so the message names
    // its resource and the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
