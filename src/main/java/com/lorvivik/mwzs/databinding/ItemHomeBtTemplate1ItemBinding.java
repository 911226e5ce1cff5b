/*
 * Binds the item_home_bt_template1_item layout, a LinearLayout root holding two images, one text
 * view and two plain views, to typed public fields. inflate creates the tree detached, optionally
 * adds it to the parent, and hands it to bind. bind looks up each child by ID and builds the
 * holder only when all five are found; otherwise it throws a NullPointerException naming the
 * missing resource.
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

public final class ItemHomeBtTemplate1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound to R.id.iv_badge, while secondImage is bound to R.id.iv_icon, so go by the mapping in
   * bind rather than by the field names.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View placeLeft;

  @NonNull
  public final View placeRight;

  /**
   * Private, so bind is the only way to create an instance, which is what keeps every field
   * non-null.
   */
  private ItemHomeBtTemplate1ItemBinding(@NonNull LinearLayout root,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView textView,
      @NonNull View placeLeft, @NonNull View placeRight) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.textView = textView;
    this.placeLeft = placeLeft;
    this.placeRight = placeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeBtTemplate1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBtTemplate1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_bt_template1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBtTemplate1ItemBinding bind(@NonNull View rootView) {
    int id;
    // The last ID tried stays in id, and any failed lookup breaks out with id still pointing at
    // the missing view, ready for the error message below. Lookups run in a fixed order, so only
    // the first missing view in that order is reported; for example, if both tv_name and
    // view_place_left are absent, the message names tv_name.
    missingId: {
      id = R.id.iv_badge;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_place_left;
      View placeLeft = rootView.findViewById(id);
      if (placeLeft == null) {
        break missingId;
      }

      id = R.id.view_place_right;
      View placeRight = rootView.findViewById(id);
      if (placeRight == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemHomeBtTemplate1ItemBinding((LinearLayout) rootView, firstImage, secondImage,
          textView, placeLeft, placeRight);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
