/*
 * Binds the item_avatar_select layout, exposing its circular avatar image and its label text view
 * under a FrameLayout root. inflate always leads into bind, which looks up both children by id and
 * throws if either is absent.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAvatarSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RTextView label;

  private ItemAvatarSelectBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar,
      @NonNull RTextView label) {
    this.root = rootView;
    this.avatar = avatar;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent here rather than by the inflater, so the returned root is
    // the layout's own FrameLayout.
    View root = inflater.inflate(R.layout.item_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is taken from com.lihang.R rather than the app's own resource class. findViewById
      // matches only the integer, so the avatar view must carry that id value.
      id = com.lihang.R.id.image;
      CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      RTextView label = (RTextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new ItemAvatarSelectBinding((FrameLayout) rootView, avatar, label);
    }
    // id still holds the lookup that failed, checked avatar first and then label, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
