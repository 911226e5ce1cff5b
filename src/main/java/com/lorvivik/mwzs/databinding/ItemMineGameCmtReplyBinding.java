/*
 * Binds the item_mine_game_cmt_reply layout to typed, final fields and follows the same inflate,
 * then bind, then constructor path as the plain comment item binding. bind resolves nineteen child
 * views by ID, stops at the first missing one with a NullPointerException naming it, and only then
 * builds the instance. Compared with the plain comment item, this layout drops the game avatar
 * images and the web-status view. It adds a background view, a label TextView and a
 * view_to_game_detail View, so code that fills either item must not assume the same set of fields.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMineGameCmtReplyBinding implements ViewBinding {
  /**
   * Root of this item's tree, returned by getRoot; all other fields are this view or its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View cmtBackground;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCmtIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RTextView tvCheck;

  @NonNull
  public final TextView tvCmtLabel;

  @NonNull
  public final TextView tvCmtName;

  @NonNull
  public final TextView tvCmtTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final RTextView tvInvisibleTip;

  @NonNull
  public final TextView tvUserReply;

  @NonNull
  public final TextView tvUserTime;

  @NonNull
  public final TextView tvUserZan;

  @NonNull
  public final View viewToGameDetail;

  /**
   * Only bind calls this, after every lookup succeeded. Nine parameters are TextView and three are
   * plain View, so the call in bind must keep this exact order; a swap compiles but binds the
   * wrong view.
   */
  private ItemMineGameCmtReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View cmtBackground, @NonNull View divider,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivCmtIcon, @NonNull ImageView ivMore,
      @NonNull RTextView tvCheck, @NonNull TextView tvCmtLabel,
      @NonNull TextView tvCmtName, @NonNull TextView tvCmtTime, @NonNull TextView tvContent,
      @NonNull TextView tvLike, @NonNull TextView tvFrom, @NonNull MediumBoldTextView tvTitle,
      @NonNull RTextView tvInvisibleTip, @NonNull TextView tvUserReply,
      @NonNull TextView tvUserTime, @NonNull TextView tvUserZan, @NonNull View viewToGameDetail) {
    this.rootView = rootView;
    this.container = container;
    this.cmtBackground = cmtBackground;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivCmtIcon = ivCmtIcon;
    this.ivMore = ivMore;
    this.tvCheck = tvCheck;
    this.tvCmtLabel = tvCmtLabel;
    this.tvCmtName = tvCmtName;
    this.tvCmtTime = tvCmtTime;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvFrom = tvFrom;
    this.tvTitle = tvTitle;
    this.tvInvisibleTip = tvInvisibleTip;
    this.tvUserReply = tvUserReply;
    this.tvUserTime = tvUserTime;
    this.tvUserZan = tvUserZan;
    this.viewToGameDetail = viewToGameDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams until a
   * container supplies them.
   */
  @NonNull
  public static ItemMineGameCmtReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineGameCmtReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets LayoutInflater build matching
    // LayoutParams and return the item root. Attaching is then done separately, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_mine_game_cmt_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reusable on an already inflated tree. The root must itself be a ConstraintLayout for the final
   * cast to succeed.
   */
  @NonNull
  public static ItemMineGameCmtReplyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out to the error below.
    int id;
    // id is set before each search, so on a break it still names the view that was not found. For
    // example, a missing tv_check leaves id equal to R.id.tv_check after six earlier lookups
    // succeeded.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // This ID is an integer literal rather than an R.id constant. It is stored in id the same
      // way, so the error path below resolves it like the others.
      id = 2131296687;
      View cmtBackground = rootView.findViewById(id);
      if (cmtBackground == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cmt_icon;
      ImageView ivCmtIcon = rootView.findViewById(id);
      if (ivCmtIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_check;
      RTextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = 2131298249;
      TextView tvCmtLabel = rootView.findViewById(id);
      if (tvCmtLabel == null) {
        break missingId;
      }

      id = R.id.tv_cmt_name;
      TextView tvCmtName = rootView.findViewById(id);
      if (tvCmtName == null) {
        break missingId;
      }

      id = R.id.tv_cmt_time;
      TextView tvCmtTime = rootView.findViewById(id);
      if (tvCmtTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_invisible_tip;
      RTextView tvInvisibleTip = rootView.findViewById(id);
      if (tvInvisibleTip == null) {
        break missingId;
      }

      id = R.id.tv_user_reply;
      TextView tvUserReply = rootView.findViewById(id);
      if (tvUserReply == null) {
        break missingId;
      }

      id = R.id.tv_user_time;
      TextView tvUserTime = rootView.findViewById(id);
      if (tvUserTime == null) {
        break missingId;
      }

      id = R.id.tv_user_zan;
      TextView tvUserZan = rootView.findViewById(id);
      if (tvUserZan == null) {
        break missingId;
      }

      id = R.id.view_to_game_detail;
      View viewToGameDetail = rootView.findViewById(id);
      if (viewToGameDetail == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned a view.
      return new ItemMineGameCmtReplyBinding((ConstraintLayout) rootView, container, cmtBackground,
          divider, ivAvatar, ivCmtIcon, ivMore, tvCheck, tvCmtLabel, tvCmtName, tvCmtTime,
          tvContent, tvLike, tvFrom, tvTitle, tvInvisibleTip, tvUserReply, tvUserTime, tvUserZan,
          viewToGameDetail);
    }
    // Converts the failing ID to its resource name for the message and throws rather than
    // returning null, keeping the @NonNull contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
