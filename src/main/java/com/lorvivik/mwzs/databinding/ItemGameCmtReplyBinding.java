/*
 * Holds direct references to the eleven child views of the item_game_cmt_reply layout and to its
 * ConstraintLayout root, so callers read fields instead of repeating view lookups. An instance
 * comes either from inflate, which builds the view hierarchy from the layout resource and then
 * hands the root to bind, or from bind alone when the views already exist. bind resolves each id
 * in a fixed order and either returns an instance with every field set or throws. The fields are
 * final, so each instance keeps the same views for its whole life.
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

public final class ItemGameCmtReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Filled in bind from the view with id iv_badge.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvFloor;

  /**
   * Filled in bind from the view with id tv_desc.
   */
  @NonNull
  public final TextView tvStatus;

  private ItemGameCmtReplyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CircleImageView avatar, @NonNull ImageView ivIcon, @NonNull ImageView ivDelete,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvContent,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReplyCount, @NonNull TextView tvFloor,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.divider = divider;
    this.avatar = avatar;
    this.ivIcon = ivIcon;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvReplyCount = tvReplyCount;
    this.tvFloor = tvFloor;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCmtReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCmtReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // matching layout params for the root; attaching is done by hand below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_game_cmt_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCmtReplyBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a failed lookup it names the first missing view
    // for the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block; only a run in which every view is found
    // reaches the return inside it.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = rootView.findViewById(id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_floor;
      TextView tvFloor = rootView.findViewById(id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemGameCmtReplyBinding((ConstraintLayout) rootView, divider, avatar, ivIcon,
          ivDelete, tvName, tvTime, tvContent, tvLikeCount, tvReplyCount, tvFloor, tvStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a failed
    // tv_time lookup gives a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
