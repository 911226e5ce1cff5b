/*
 * Holds the views of the follow maker list item: a ConstraintLayout root with an avatar image, an
 * RTextView follow button and two text views. inflate builds the view tree from item_follow_maker
 * and passes it to bind. bind finds each child by its layout ID and either returns the holder or
 * throws, naming the first ID it could not find. Some fields are named unlike their IDs, such as
 * icon for R.id.iv_avatar and nameText for R.id.text.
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

public final class ItemFollowMakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RTextView followButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  private ItemFollowMakerBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull RTextView followButton, @NonNull TextView infoText, @NonNull TextView nameText) {
    this.root = root;
    this.icon = icon;
    this.followButton = followButton;
    this.infoText = infoText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFollowMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowMakerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run avatar, follow button, info text, then name text. For example, if only tv_info
    // were absent, the first two lookups succeed, id is left at R.id.tv_info, and that name goes
    // into the message.
    missingId: {
      id = R.id.iv_avatar;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.follow_button;
      // The cast requires the view under follow_button to be an RTextView. A plain TextView there
      // throws ClassCastException before the null check is reached.
      RTextView followButton = (RTextView) rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = (TextView) rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemFollowMakerBinding((ConstraintLayout) rootView, icon, followButton, infoText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
