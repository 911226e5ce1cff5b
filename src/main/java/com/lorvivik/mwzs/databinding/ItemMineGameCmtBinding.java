/*
 * Binds the item_mine_game_cmt layout to typed, final fields so callers reach each child view
 * without repeated lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind finds all twenty child views by ID, stops at the first missing one, and hands them
 * with the root to the private constructor. Each instance is therefore tied to one inflated view
 * tree for its whole life; another tree needs a fresh call to bind.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMineGameCmtBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot; every public field
   * below is this view or one of its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundedImageView gameAvatar;

  @NonNull
  public final RoundedImageView gameAvatarBorder;

  @NonNull
  public final RoundedImageView imShareImg;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCmtIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RTextView tvCheck;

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
  public final RTextView tvToWebStatus;

  @NonNull
  public final RTextView tvInvisibleTip;

  @NonNull
  public final TextView tvUserReply;

  @NonNull
  public final TextView tvUserTime;

  @NonNull
  public final TextView tvUserZan;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null. The argument order must match the call in bind exactly: there are eight TextView,
   * three RTextView and three RoundedImageView parameters, so swapping two of the same type would
   * still compile but wire the wrong view to a field.
   */
  private ItemMineGameCmtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull RoundedImageView gameAvatar, @NonNull RoundedImageView gameAvatarBorder,
      @NonNull RoundedImageView imShareImg, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivCmtIcon, @NonNull ImageView ivMore, @NonNull RTextView tvCheck,
      @NonNull TextView tvCmtName, @NonNull TextView tvCmtTime, @NonNull TextView tvContent,
      @NonNull TextView tvLike, @NonNull TextView tvFrom, @NonNull MediumBoldTextView tvTitle,
      @NonNull RTextView tvToWebStatus, @NonNull RTextView tvInvisibleTip,
      @NonNull TextView tvUserReply, @NonNull TextView tvUserTime, @NonNull TextView tvUserZan) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.gameAvatar = gameAvatar;
    this.gameAvatarBorder = gameAvatarBorder;
    this.imShareImg = imShareImg;
    this.ivAvatar = ivAvatar;
    this.ivCmtIcon = ivCmtIcon;
    this.ivMore = ivMore;
    this.tvCheck = tvCheck;
    this.tvCmtName = tvCmtName;
    this.tvCmtTime = tvCmtTime;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvFrom = tvFrom;
    this.tvTitle = tvTitle;
    this.tvToWebStatus = tvToWebStatus;
    this.tvInvisibleTip = tvInvisibleTip;
    this.tvUserReply = tvUserReply;
    this.tvUserTime = tvUserTime;
    this.tvUserZan = tvUserZan;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent from which to build LayoutParams and
   * ignores the root's layout_ attributes until a container assigns its own.
   */
  @NonNull
  public static ItemMineGameCmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineGameCmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets LayoutInflater build LayoutParams from the
    // XML and return the inflated root rather than the parent. The root is then attached by hand
    // when asked. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_mine_game_cmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that already holds these IDs, such as a recycled item view. The root itself
   * must be a ConstraintLayout, or the cast at construction throws ClassCastException.
   * findViewById searches rootView and all its descendants.
   */
  @NonNull
  public static ItemMineGameCmtBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing breaks out to the error below.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // failed. For example, if tv_from is absent, the lookups up to tv_like succeed, id holds
    // R.id.tv_from, and the error message names it. Only the first missing view is reported.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.game_avatar;
      RoundedImageView gameAvatar = rootView.findViewById(id);
      if (gameAvatar == null) {
        break missingId;
      }

      id = R.id.game_avatar_border;
      RoundedImageView gameAvatarBorder = rootView.findViewById(id);
      if (gameAvatarBorder == null) {
        break missingId;
      }

      id = R.id.im_share_img;
      RoundedImageView imShareImg = rootView.findViewById(id);
      if (imShareImg == null) {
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

      id = R.id.tv_to_web_status;
      RTextView tvToWebStatus = rootView.findViewById(id);
      if (tvToWebStatus == null) {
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

      // Reached only when all twenty lookups returned a view.
      return new ItemMineGameCmtBinding((ConstraintLayout) rootView, container, divider, gameAvatar,
          gameAvatarBorder, imShareImg, ivAvatar, ivCmtIcon, ivMore, tvCheck, tvCmtName, tvCmtTime,
          tvContent, tvLike, tvFrom, tvTitle, tvToWebStatus, tvInvisibleTip, tvUserReply,
          tvUserTime, tvUserZan);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message.
    // Throwing here keeps the @NonNull return contract instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
