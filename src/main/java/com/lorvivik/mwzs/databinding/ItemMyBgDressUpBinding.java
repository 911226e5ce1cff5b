/*
 * Binds the background dress-up item layout item_my_bg_dress_up to typed view references. bind
 * looks up three required children — the background image, the date and the dress-up label — and
 * keeps them with the ConstraintLayout root. Both inflate overloads end in bind. Any missing child
 * yields a NullPointerException naming its ID.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemMyBgDressUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Material ShapeableImageView found under ID iv_bg.
   */
  @NonNull
  public final ShapeableImageView bgImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RTextView dressUpText;

  private ItemMyBgDressUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgImage, @NonNull TextView dateText,
      @NonNull RTextView dressUpText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.dateText = dateText;
    this.dressUpText = dressUpText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBgDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBgDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the optional attach happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_my_bg_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBgDressUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a break reports exactly the first view not found.
    missingId: {
      id = R.id.iv_bg;
      ShapeableImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_dress_up;
      RTextView dressUpText = rootView.findViewById(id);
      if (dressUpText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ItemMyBgDressUpBinding((ConstraintLayout) rootView, bgImage, dateText, dressUpText);
    }
    // Converts the failing ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
