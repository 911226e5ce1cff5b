/*
 * Binds the item_msg_board_reply layout, whose root is a LinearLayout, to typed fields for the
 * avatar, badge, content, tip, nickname and time views. inflate and bind follow the same
 * lookup-or-throw path as the other holders, checking six children by ID in order. llReplyContent
 * is not looked up, so getRoot and llReplyContent give callers one and the same object, and
 * changes made through either affect both.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMsgBoardReplyBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind, so getRoot returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivBackground;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final LinearLayout llReplyContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RTextView tvInvisibleTip;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Receives rootView twice, once as the root and once as llReplyContent.
   */
  private ItemMsgBoardReplyBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivBackground, @NonNull ImageView ivBadge,
      @NonNull LinearLayout llReplyContent, @NonNull TextView tvContent,
      @NonNull RTextView tvInvisibleTip, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivBadge = ivBadge;
    this.llReplyContent = llReplyContent;
    this.tvContent = tvContent;
    this.tvInvisibleTip = tvInvisibleTip;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgBoardReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBoardReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_board_reply, parent, false);
    // Adds the row to parent only on request, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBoardReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The root layout doubles as the reply content container
      LinearLayout llReplyContent = (LinearLayout) rootView;

      // The root cast above has already run, so a root that is not a LinearLayout throws
      // ClassCastException before the remaining lookups; the ConstraintLayout holders cast last
      // instead.
      id = 2131298271;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_invisible_tip;
      RTextView tvInvisibleTip = rootView.findViewById(id);
      if (tvInvisibleTip == null) {
        break missingId;
      }

      id = 2131298511;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six looked-up views exist.
      return new ItemMsgBoardReplyBinding((LinearLayout) rootView, ivBackground, ivBadge,
          llReplyContent, tvContent, tvInvisibleTip, tvNickname, tvTime);
    }
    // For example, if tvNickname is absent, id still holds its ID and the message names it; by
    // then the root cast has already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
