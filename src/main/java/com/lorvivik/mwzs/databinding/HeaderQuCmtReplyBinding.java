/*
 * Gives typed, direct access to the eighteen child views of the comment reply header layout, so
 * callers do not have to search the view tree themselves. A binding is built along one path:
 * inflate or inflateAndAttach inflates the layout, and bind looks up each child by id and hands
 * all of them to the private constructor. bind checks every lookup before it constructs anything.
 * A missing view therefore stops creation with a NullPointerException that names its id, and a
 * returned binding never holds a null field.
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

public final class HeaderQuCmtReplyBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout. It is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View divTop;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView pictureImage;

  @NonNull
  public final RoundedImageView thumbnailImage;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RTextView replyButton;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView replyCountText;

  @NonNull
  public final TextView floorText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  private HeaderQuCmtReplyBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divTop,
      @NonNull View divider, @NonNull RoundedImageView avatarImage,
      @NonNull RoundedImageView pictureImage, @NonNull RoundedImageView thumbnailImage,
      @NonNull CircleImageView userAvatar, @NonNull ImageView vipIcon, @NonNull ImageView levelIcon,
      @NonNull TextView nicknameText, @NonNull TextView timeText, @NonNull TextView contentText,
      @NonNull RTextView replyButton, @NonNull TextView likeCountText,
      @NonNull TextView replyCountText, @NonNull TextView floorText, @NonNull TextView deleteText,
      @NonNull TextView statusText, @NonNull TextView dateText) {
    this.rootLayout = rootLayout;
    this.divTop = divTop;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.pictureImage = pictureImage;
    this.thumbnailImage = thumbnailImage;
    this.userAvatar = userAvatar;
    this.vipIcon = vipIcon;
    this.levelIcon = levelIcon;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.replyButton = replyButton;
    this.likeCountText = likeCountText;
    this.replyCountText = replyCountText;
    this.floorText = floorText;
    this.deleteText = deleteText;
    this.statusText = statusText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HeaderQuCmtReplyBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_qu_cmt_reply, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderQuCmtReplyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each break skips the rest of this block, including the return, and lands on the throw below;
    // only the first missing view, in lookup order, is reported.
    missingId: {
      id = 2131296687;
      View divTop = rootView.findViewById(id);
      if (divTop == null) {
        break missingId;
      }

      // For example, if divTop is found but no view has R.id.div1, id equals R.id.div1 when the
      // break runs, so the exception message names that resource.
      id = R.id.div1;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297012;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297014;
      RoundedImageView pictureImage = rootView.findViewById(id);
      if (pictureImage == null) {
        break missingId;
      }

      id = 2131297015;
      RoundedImageView thumbnailImage = rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = 2131297029;
      CircleImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = 2131297178;
      ImageView levelIcon = rootView.findViewById(id);
      if (levelIcon == null) {
        break missingId;
      }

      id = 2131298179;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = 2131298186;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298271;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView replyButton = rootView.findViewById(id);
      if (replyButton == null) {
        break missingId;
      }

      id = 2131298452;
      TextView likeCountText = rootView.findViewById(id);
      if (likeCountText == null) {
        break missingId;
      }

      id = 2131298478;
      TextView replyCountText = rootView.findViewById(id);
      if (replyCountText == null) {
        break missingId;
      }

      id = 2131298511;
      TextView floorText = rootView.findViewById(id);
      if (floorText == null) {
        break missingId;
      }

      id = 2131298696;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = 2131298709;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131298739;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found.
      return new HeaderQuCmtReplyBinding((ConstraintLayout) rootView, divTop, divider, avatarImage,
          pictureImage, thumbnailImage, userAvatar, vipIcon, levelIcon, nicknameText, timeText,
          contentText, replyButton, likeCountText, replyCountText, floorText, deleteText,
          statusText, dateText);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeaderQuCmtReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater,null,false);
  }
}
