/*
 * Binds the game category item layout, a FrameLayout holding an icon view and a text view. inflate
 * creates the view tree, adds it to the parent only when asked, and passes it to bind. bind
 * resolves the icon and then the text, and throws a NullPointerException naming the first id not
 * found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

/**
 * Generated binding for {@code item_main_game_cate.xml}.
 */
public final class ItemMainGameCateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView tagManagerIcon;

  @NonNull
  public final TextView labelText;

  private ItemMainGameCateBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView tagManagerIcon, @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.tagManagerIcon = tagManagerIcon;
    this.labelText = labelText;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMainGameCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainGameCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not the parent, is returned for binding.
    View root = inflater.inflate(R.layout.item_main_game_cate, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainGameCateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // id tracks the lookup in progress, so the message names text only when iv_to_tag_manager was
    // found.
    missingId: {
      id = R.id.iv_to_tag_manager;
      ImageView tagManagerIcon = rootView.findViewById(R.id.iv_to_tag_manager);
      if (tagManagerIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView labelText = rootView.findViewById(R.id.text);
      if (labelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ItemMainGameCateBinding((FrameLayout) rootView, tagManagerIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
