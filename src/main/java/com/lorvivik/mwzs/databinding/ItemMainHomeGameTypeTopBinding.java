/*
 * Binds the item_main_home_game_type_top layout, giving final fields for its image and text
 * children and a container field that is the root LinearLayout again. inflate hands the loaded
 * root to bind. bind looks up image and text by id and throws, naming the first absent id, if
 * either is missing.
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

public final class ItemMainHomeGameTypeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same object as getRoot(), not a separate child, so there is no lookup and no
   * missing-id case for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  private ItemMainHomeGameTypeTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHomeGameTypeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeGameTypeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens afterwards, so
    // bind always gets the layout root even when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_home_game_type_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeGameTypeTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // The root layout itself serves as the container
      LinearLayout container = (LinearLayout) rootView;

      // The root is cast to LinearLayout just above. If the image is found but the root is another
      // view type, a ClassCastException is thrown before this text lookup runs.
      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      return new ItemMainHomeGameTypeTopBinding((LinearLayout) rootView, image, container, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
