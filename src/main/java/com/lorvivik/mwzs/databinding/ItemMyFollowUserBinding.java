/*
 * Binds the followed-user item layout item_my_follow_user to typed view references. inflate builds
 * the tree and passes it to bind. bind resolves four required children by ID and keeps them, with
 * the ConstraintLayout root, in final fields. The first child that cannot be found stops binding
 * with a NullPointerException naming its ID.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMyFollowUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RTextView followButton;

  /**
   * Filled from the view whose ID is timeText.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  private ItemMyFollowUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull RTextView followButton, @NonNull TextView nameText,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followButton = followButton;
    this.nameText = nameText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams because attach is false here. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_my_follow_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFollowUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: avatar, follow button, the timeText view, description. id always holds
    // the ID of the current step, so a break reports the first one missing.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.followButton;
      RTextView followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMyFollowUserBinding((ConstraintLayout) rootView, avatar, followButton, nameText,
          descText);
    }
    // Turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
