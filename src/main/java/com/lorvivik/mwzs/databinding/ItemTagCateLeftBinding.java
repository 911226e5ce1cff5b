/*
 * Binds the item_tag_cate_left row: a LinearLayout root with an ImageView and a TextView. bind
 * looks up the image, then the text, and builds the holder only when both exist. Otherwise it
 * throws a NullPointerException naming the first missing ID. root and container end up as the same
 * LinearLayout.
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

public final class ItemTagCateLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private ItemTagCateLeftBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull ImageView image, @NonNull TextView text) {
    this.root = root;
    this.container = container;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTagCateLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagCateLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_cate_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagCateLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the missing view's ID for the
    // message.
    missingId: {
      // The image ID comes from a library R class rather than this app's R.
      id = com.lihang.R.id.image;
      ImageView image = rootView.findViewById(com.lihang.R.id.image);
      if (image == null) {
        break missingId;
      }

      // The root layout itself doubles as the container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // This cast repeats the one above; if the root is not a LinearLayout, the earlier cast has
      // already thrown ClassCastException before text is looked up.
      return new ItemTagCateLeftBinding((LinearLayout) rootView, container, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
