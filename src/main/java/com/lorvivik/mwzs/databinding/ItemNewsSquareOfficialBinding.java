/*
 * Binds the item_news_square_official layout, whose root is a ShadowLayout, to typed fields for an
 * image, a title and a description. The inflate overloads inflate the layout and hand the root to
 * bind. bind finds the three children by id in the order image, description, title and stops at
 * the first one missing.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.lorvivik.mwzs.R;

public final class ItemNewsSquareOfficialBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout root;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemNewsSquareOfficialBinding(@NonNull ShadowLayout root,
      @NonNull ShapeableImageView image, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.root = root;
    this.image = image;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewsSquareOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSquareOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_square_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSquareOfficialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ShadowLayout, and a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemNewsSquareOfficialBinding((ShadowLayout) rootView, image, tvDesc, tvTitle);
    }
    // If several views are missing, only the first in lookup order is named, because the block is
    // left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
