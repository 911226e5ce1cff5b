/*
 * Binds item_hot_topic, a ConstraintLayout root with an image, a label from the ruffian widget
 * library and two text views, to typed fields. The inflate methods produce a detached tree, attach
 * it only on request, and pass it to bind. bind checks the four children in a fixed order and
 * either returns the full holder or throws for the first missing ID.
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

public final class ItemHotTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  /**
   * Declared as RTextView, so the view found at R.id.tv_label must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RTextView badgeText;

  /**
   * Reads R.id.tv_desc, while contentText reads R.id.tv_name, so code that sets text should follow
   * the ID mapping in bind rather than the field names.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  private ItemHotTopicBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull RTextView badgeText, @NonNull TextView titleText, @NonNull TextView contentText) {
    this.root = root;
    this.icon = icon;
    this.badgeText = badgeText;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tv_cover, tv_label, tv_desc, tv_name; when several are absent, only the
    // first in this order appears in the message.
    missingId: {
      id = R.id.iv_cover;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      // findViewById returns its generic type, so a mismatch between the declared and actual view
      // class fails here with ClassCastException rather than through the missing-ID path.
      RTextView badgeText = rootView.findViewById(id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new ItemHotTopicBinding((ConstraintLayout) rootView, icon, badgeText, titleText,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
