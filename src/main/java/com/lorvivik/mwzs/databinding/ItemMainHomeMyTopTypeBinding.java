/*
 * Binds item_main_home_my_top_type, a layout with a ConstraintLayout root, to final fields for
 * image, ivRedPoint, ivSub and text. Either inflate overload ends in bind. bind finds the four
 * children by id, builds the object through the private constructor, and throws naming the first
 * id it cannot find.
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

import com.lorvivik.mwzs.R;

public final class ItemMainHomeMyTopTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View ivRedPoint;

  /**
   * Backed by the view with id iv_sub. The field name differs from the layout id, so search the
   * layout for iv_sub, not ivSub.
   */
  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final TextView text;

  private ItemMainHomeMyTopTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull View ivRedPoint, @NonNull ImageView ivSub, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.ivRedPoint = ivRedPoint;
    this.ivSub = ivSub;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeMyTopTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeMyTopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. The optional addView below
    // attaches it, and bind still receives the layout root.
    View root = inflater.inflate(R.layout.item_main_home_my_top_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeMyTopTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, ivRedPoint, iv_sub, text. Because id is set before each
    // search, the exception names the earliest missing view; for example, it reports iv_sub even
    // if text is missing too.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivRedPoint;
      View ivRedPoint = rootView.findViewById(R.id.ivRedPoint);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = rootView.findViewById(R.id.iv_sub);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      return new ItemMainHomeMyTopTypeBinding((ConstraintLayout) rootView, image, ivRedPoint, ivSub,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
