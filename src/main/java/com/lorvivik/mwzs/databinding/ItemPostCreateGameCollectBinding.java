/*
 * Binds the item_post_create_game_collect layout: inflate builds it and bind gathers its views
 * into final fields through the private constructor. Four children are found by id, and the root
 * itself also serves as clRoot. A missing child stops bind with a NullPointerException naming its
 * resource.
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

public final class ItemPostCreateGameCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a
   * child. getRoot() and clRoot therefore always return one view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvText;

  private ItemPostCreateGameCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivArrowRight,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvName, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivArrowRight = ivArrowRight;
    this.clRoot = clRoot;
    this.tvName = tvName;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCreateGameCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCreateGameCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand means bind always gets the layout root, not the parent.
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_create_game_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCreateGameCollectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message below.
    int id;
    // Lookups run in the order ivImage, ivArrowRight, tvName, tvText. Only the first missing view
    // is reported, and any after it are not checked.
    missingId: {
      id = 2131297118;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = 2131297204;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      // No lookup or null check happens here. A root that is not a ConstraintLayout fails with
      // ClassCastException at this cast, before tvName is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = 2131298499;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131298739;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemPostCreateGameCollectBinding((ConstraintLayout) rootView, ivImage,
          ivArrowRight, clRoot, tvName, tvText);
    }
    // An id the resources cannot resolve makes getResourceName throw Resources.NotFoundException
    // before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
