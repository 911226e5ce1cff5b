/*
 * Binds the item_msg_board_detail_reply layout: a ConstraintLayout root with an avatar, a badge
 * and eight text views. inflate creates the tree and calls bind, which checks the ten children in
 * order and throws on the first absent one. Otherwise it returns a holder whose fields are set
 * once and never reassigned.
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

public final class ItemMsgBoardDetailReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivBackground;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  /**
   * Declared RTextView, so the view under R.id.tv_invisible_tip must be that widget class.
   */
  @NonNull
  public final RTextView tvInvisibleTip;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  /**
   * bind passes views in the same order as these parameters; swapping two TextView arguments would
   * not cause a compile error.
   */
  private ItemMsgBoardDetailReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivBackground, @NonNull ImageView ivBadge,
      @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull RTextView tvInvisibleTip, @NonNull TextView tvLove, @NonNull TextView tvNickname,
      @NonNull TextView tvOrder, @NonNull TextView tvReply, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBadge = ivBadge;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvInvisibleTip = tvInvisibleTip;
    this.tvLove = tvLove;
    this.tvNickname = tvNickname;
    this.tvOrder = tvOrder;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgBoardDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBoardDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_msg_board_detail_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBoardDetailReplyBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value can still be read after the break.
    int id;
    missingId: {
      // The first lookup; if the avatar is absent, the other nine are never tried.
      id = 2131297029;
      CircleImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = 2131297031;
      ImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = 2131298186;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = 2131298271;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // A named R.id constant among numeric IDs; findViewById treats both as plain int IDs.
      id = R.id.tv_invisible_tip;
      RTextView tvInvisibleTip = rootView.findViewById(id);
      if (tvInvisibleTip == null) {
        break missingId;
      }

      id = 2131298478;
      TextView tvLove = rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = 2131298511;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = 2131298531;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = 2131298615;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after all ten views are found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemMsgBoardDetailReplyBinding((ConstraintLayout) rootView, ivBackground, ivBadge,
          tvComment, tvContent, tvInvisibleTip, tvLove, tvNickname, tvOrder, tvReply, tvTime);
    }
    // For example, with tvReply absent, id holds the tvReply ID at the break and the message
    // carries its resource name. getResourceName throws Resources.NotFoundException if the ID is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
