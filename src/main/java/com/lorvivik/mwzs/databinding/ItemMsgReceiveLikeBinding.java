/*
 * Binds the like-notification row layout item_msg_receive_like to typed view references. Both
 * inflate overloads build the view tree from that layout and pass its root to bind. bind looks up
 * five required children by ID and stores them in final fields, together with the LinearLayout
 * root. Callers can also call bind directly on a view they already have. If any child is absent,
 * bind throws a NullPointerException naming that ID, so a constructed instance never holds a null
 * view.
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

public final class ItemMsgReceiveLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final View redPoint;

  /**
   * Holds the child whose ID is nameText; the ID does not match the field name.
   */
  @NonNull
  public final RTextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  private ItemMsgReceiveLikeBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull View redPoint, @NonNull RTextView titleText, @NonNull TextView timeText,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.redPoint = redPoint;
    this.titleText = titleText;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgReceiveLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgReceiveLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create the root's LayoutParams from it, but attach
    // is always false. Attaching happens below, which keeps the inflated root, not the parent, as
    // the view handed to bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_msg_receive_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgReceiveLikeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching for it. A break therefore leaves id holding the first
    // missing ID. Lookups run in field order and stop at the first failure.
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
      RTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ItemMsgReceiveLikeBinding((LinearLayout) rootView, avatar, redPoint, titleText,
          timeText, contentText);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
