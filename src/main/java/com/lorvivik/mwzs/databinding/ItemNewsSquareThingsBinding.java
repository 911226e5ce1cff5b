/*
 * Binds the item_news_square_things layout, a ShadowLayout root with an image and a title, to
 * typed fields. The inflate methods create the view tree and pass it to bind, which resolves both
 * children by id and throws naming the first one it cannot find.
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

public final class ItemNewsSquareThingsBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout root;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView tvTitle;

  private ItemNewsSquareThingsBinding(@NonNull ShadowLayout root,
      @NonNull ShapeableImageView image, @NonNull TextView tvTitle) {
    this.root = root;
    this.image = image;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewsSquareThingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSquareThingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false but a parent is given, the root takes layout params from that
    // parent, and the explicit addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_news_square_things, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSquareThingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Returned only when both lookups succeed, and the root cast requires a ShadowLayout at the
      // top of the layout.
      return new ItemNewsSquareThingsBinding((ShadowLayout) rootView, image, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
