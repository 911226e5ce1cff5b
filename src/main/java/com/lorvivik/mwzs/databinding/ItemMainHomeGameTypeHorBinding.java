/*
 * Binds the item_main_home_game_type_hor layout, exposing its image and text children and, as
 * container, the root LinearLayout itself. inflate delegates to bind, which searches for image and
 * text by id and throws with the missing id's name when either is absent. container needs no
 * search and so has no id check.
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

public final class ItemMainHomeGameTypeHorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same object that getRoot() returns, so children added or removed through either
   * one change the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  private ItemMainHomeGameTypeHorBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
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
  public static ItemMainHomeGameTypeHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHomeGameTypeHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind always receives the layout root. The
    // parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_main_home_game_type_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeGameTypeHorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // The root layout itself serves as the container
      LinearLayout container = (LinearLayout) rootView;

      // The container cast runs before this lookup. So a root that is not a LinearLayout throws
      // ClassCastException before text is checked, while a missing image is reported before the
      // cast is reached.
      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      return new ItemMainHomeGameTypeHorBinding((LinearLayout) rootView, image, container, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
