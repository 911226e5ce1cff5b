/*
 * Binds the reply item layout: a LinearLayout root with a circular avatar, an icon and four
 * TextViews for name, time, content and likes. bind resolves the children by id in order, breaking
 * out to throw with the resource name of the first missing one. contentLayout is not looked up but
 * is the root itself, so contentLayout and getRoot() refer to the same view.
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

import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGameDynamicReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView likeText;

  private ItemGameDynamicReplyBinding(@NonNull LinearLayout root, @NonNull CircleImageView avatar,
      @NonNull ImageView icon, @NonNull LinearLayout contentLayout, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TextView contentText, @NonNull TextView likeText) {
    this.root = root;
    this.avatar = avatar;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.likeText = likeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameDynamicReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDynamicReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at inflation. Attachment is done separately,
    // so bind sees the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.item_game_dynamic_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDynamicReplyBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mAvatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.mIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // contentLayout reuses the root view through a cast, so it needs no id. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.userNameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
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

      // likeText is taken from the priceText id, so the layout's view with that id is the one the
      // likes field points to.
      id = R.id.priceText;
      TextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object as contentLayout.
      return new ItemGameDynamicReplyBinding((LinearLayout) rootView, avatar, icon, contentLayout,
          nameText, timeText, contentText, likeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
