/*
 * Binds the dialog_position layout, whose ConstraintLayout root must contain two ImageViews, to a
 * holder that exposes them as fields. inflate builds the tree, and bind checks both views in turn,
 * throwing with the name of the first missing one.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class DialogPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  private DialogPositionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return DialogPositionBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPositionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 2131297049 is also the value DialogRealNameBinding reads as its info icon; the lookup is
      // scoped to this root, so it returns this layout's view.
      id = 2131297049;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131297057;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      // Both lookups succeeded here, so every argument handed to the constructor is non-null,
      // matching the @NonNull annotations.
      return new DialogPositionBinding((ConstraintLayout) rootView, firstImage, secondImage);
    }
    // Only the first failing id is reported, so a missing second image surfaces only once the
    // first one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
