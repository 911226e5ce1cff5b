/*
 * Binds the item_game_tool_gonglue layout's icon and three text views under a ConstraintLayout
 * root, so a list row can be filled without lookups. The inflate overloads build the tree and call
 * bind. bind fetches each child by id, throws with the resource name of the first one absent, and
 * otherwise builds the binding.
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

public final class ItemGameToolGonglueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Read from the tv_views_num id in bind.
   */
  @NonNull
  public final TextView viewsCountText;

  private ItemGameToolGonglueBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView descText, @NonNull TextView viewsCountText) {
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descText = descText;
    this.viewsCountText = viewsCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameToolGonglueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Inflating with attach set to false still lets parent shape the root's layout params.
   */
  @NonNull
  public static ItemGameToolGonglueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_tool_gonglue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids and field names differ: titleText is read from subtitle_text and descText from info_text.
   * A layout must use those ids, in this lookup order, for errors to name the right view.
   */
  @NonNull
  public static ItemGameToolGonglueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves the block with id at the failed lookup, skipping the constructor call.
    missingId: {
      id = R.id.iv_icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_views_num;
      TextView viewsCountText = rootView.findViewById(id);
      if (viewsCountText == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemGameToolGonglueBinding((ConstraintLayout) rootView, iconImage, titleText,
          descText, viewsCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
