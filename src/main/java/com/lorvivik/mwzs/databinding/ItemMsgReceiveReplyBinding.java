/*
 * Binds the reply-notification row layout item_msg_receive_reply to typed view references. inflate
 * builds the tree and passes it to bind. bind fetches twelve required children, the
 * ConstraintLayout container among them, by searching under the LinearLayout root. Several fields
 * are filled from views whose IDs carry other names, so the mapping in bind decides which view
 * each field really refers to. A missing child stops binding with a NullPointerException naming
 * the ID that failed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMsgReceiveReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * Typed as the app's own MediumBoldTextView, so the view with the matching ID must be that class
   * or a subclass.
   */
  @NonNull
  public final MediumBoldTextView contentText;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final RTextView postContent;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView dateText;

  private ItemMsgReceiveReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider, @NonNull CircleImageView avatar,
      @NonNull ImageView image, @NonNull View redPoint, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull MediumBoldTextView contentText,
      @NonNull TextView likeCount, @NonNull RTextView postContent, @NonNull TextView replyText,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.avatar = avatar;
    this.image = image;
    this.redPoint = redPoint;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.likeCount = likeCount;
    this.postContent = postContent;
    this.replyText = replyText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgReceiveReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgReceiveReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. If attachToParent is true, the root is added by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_msg_receive_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgReceiveReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id first, so a break leaves id naming the view that was not
    // found. Lookups stop at the first miss.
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

      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // This lookup uses a numeric literal rather than an R.id constant. On a miss, the message
      // shows whatever name that number resolves to.
      id = 2131298299;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The view with ID titleText becomes contentText, cast to MediumBoldTextView.
      id = R.id.titleText;
      MediumBoldTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The view with ID timeText is stored as likeCount.
      id = R.id.timeText;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tv_post_content;
      RTextView postContent = rootView.findViewById(id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      // The view with ID contentText is stored as dateText.
      id = R.id.contentText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemMsgReceiveReplyBinding((LinearLayout) rootView, container, divider, avatar,
          image, redPoint, nameText, timeText, contentText, likeCount, postContent, replyText,
          dateText);
    }
    // The failing numeric ID is converted to a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
