/*
 * Binds the message-board notification row layout item_msg_receive_msg_board to typed view
 * references. Both inflate overloads create the tree from that layout and then go through bind.
 * bind resolves seven required children by ID and keeps them, with the LinearLayout root, in final
 * fields. A missing child ends construction with a NullPointerException that names its ID. This
 * means every public field is non-null on any instance a caller receives.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMsgReceiveMsgBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View redPoint;

  @NonNull
  public final RTextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RTextView replyText;

  /**
   * Holds the view whose ID is contentText, despite the field name.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final RTextView actionText;

  private ItemMsgReceiveMsgBoardBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull View redPoint, @NonNull RTextView nameText,
      @NonNull TextView timeText, @NonNull RTextView replyText, @NonNull TextView messageText,
      @NonNull RTextView actionText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.redPoint = redPoint;
    this.nameText = nameText;
    this.timeText = timeText;
    this.replyText = replyText;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgReceiveMsgBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgReceiveMsgBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build LayoutParams; attach is false here and done by
    // hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_msg_receive_msg_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgReceiveMsgBoardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: avatar, red point, name, time, reply, content, action. The first
    // null breaks out with id still naming that view, so only one ID is reported even when several
    // are missing.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.nameText;
      RTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.replyText;
      RTextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.actionText;
      RTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMsgReceiveMsgBoardBinding((LinearLayout) rootView, avatar, redPoint, nameText,
          timeText, replyText, messageText, actionText);
    }
    // The numeric ID is turned into its resource name so the exception message is readable. An ID
    // with no resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
