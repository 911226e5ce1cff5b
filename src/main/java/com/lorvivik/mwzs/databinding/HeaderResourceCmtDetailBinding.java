/*
 * Gives typed access to the twenty child views of the resource comment detail header, including a
 * cover image and a download view, with a ConstraintLayout root. Callers go through inflate or
 * inflateAndAttach, which inflate the layout, optionally add it to a parent, and then call bind.
 * bind resolves each child by id in a fixed order before anything is constructed. It throws a
 * NullPointerException naming the first id that is absent, so every public field of a returned
 * binding is non-null.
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
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;
import com.lorvivik.mwzs.ui.witget.download.mopan.MPDownloadTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderResourceCmtDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View replyDivider;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final MediumBoldTextView titleText;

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

  @NonNull
  public final TextView extraText;

  @NonNull
  public final MPDownloadTextView downloadButton;

  @NonNull
  public final View bottomDivider;

  /**
   * Only bind calls this constructor, after each of the twenty lookups has returned a view.
   */
  private HeaderResourceCmtDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull View replyDivider, @NonNull CircleImageView userAvatar,
      @NonNull ImageView vipIcon, @NonNull ImageView levelIcon,
      @NonNull RoundedImageView coverImage, @NonNull TextView nicknameText,
      @NonNull TextView timeText, @NonNull TextView contentText, @NonNull TextView authorText,
      @NonNull MediumBoldTextView titleText, @NonNull TextView likeCountText,
      @NonNull TextView replyCountText, @NonNull TextView floorText, @NonNull TextView deleteText,
      @NonNull TextView statusText, @NonNull TextView dateText, @NonNull TextView extraText,
      @NonNull MPDownloadTextView downloadButton, @NonNull View bottomDivider) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.replyDivider = replyDivider;
    this.userAvatar = userAvatar;
    this.vipIcon = vipIcon;
    this.levelIcon = levelIcon;
    this.coverImage = coverImage;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.authorText = authorText;
    this.titleText = titleText;
    this.likeCountText = likeCountText;
    this.replyCountText = replyCountText;
    this.floorText = floorText;
    this.deleteText = deleteText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.extraText = extraText;
    this.downloadButton = downloadButton;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HeaderResourceCmtDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_resource_cmt_detail, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a null parent is allowed only while attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderResourceCmtDetailBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so the throw after the block can report it.
    int id;
    // A failed lookup breaks out of this block, skips the return and reaches the throw, so only
    // the first missing view is named.
    missingId: {
      id = R.id.div1;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // For example, if div1 is present but div_reply is not, id is R.id.div_reply at the break,
      // and the message names that resource.
      id = R.id.div_reply;
      View replyDivider = rootView.findViewById(id);
      if (replyDivider == null) {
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

      id = 2131297204;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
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

      id = 2131298250;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131298271;
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      id = 2131298366;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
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

      id = 2131298688;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = 2131298696;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131298709;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131298739;
      TextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131298901;
      MPDownloadTextView downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = 2131298903;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only after all twenty views were found.
      return new HeaderResourceCmtDetailBinding((ConstraintLayout) rootView, divider, replyDivider,
          userAvatar, vipIcon, levelIcon, coverImage, nicknameText, timeText, contentText,
          authorText, titleText, likeCountText, replyCountText, floorText, deleteText, statusText,
          dateText, extraText, downloadButton, bottomDivider);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeaderResourceCmtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout parameters; the caller attaches
    // getRoot() itself.
    return inflateAndAttach(inflater,null,false);
  }
}
