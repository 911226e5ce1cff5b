/*
 * Binds the gift list item layout item_my_gift_list to typed view references. The root is an
 * RConstraintLayout, and bind exposes that same object twice: as the root returned by getRoot and
 * as container. bind then looks up seven required children by ID, including a nested RecyclerView,
 * and wraps them all in final fields. Both inflate overloads route through bind. A missing child
 * ends binding with a NullPointerException naming its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemMyGiftListBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  /**
   * Refers to the same instance as rootView, so settings applied through either are seen by both.
   */
  @NonNull
  public final RConstraintLayout container;

  @NonNull
  public final ImageView showDetailIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final LinearLayout giftLayout;

  /**
   * Nested RecyclerView found under ID rvGifts; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView btTag;

  /**
   * Holds the view with ID tv_price.
   */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final RTextView useButton;

  private ItemMyGiftListBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout container, @NonNull ImageView showDetailIcon,
      @NonNull ImageView giftIcon, @NonNull LinearLayout giftLayout,
      @NonNull RecyclerView giftList, @NonNull TextView btTag, @NonNull TextView priceText,
      @NonNull RTextView useButton) {
    this.rootView = rootView;
    this.container = container;
    this.showDetailIcon = showDetailIcon;
    this.giftIcon = giftIcon;
    this.giftLayout = giftLayout;
    this.giftList = giftList;
    this.btTag = btTag;
    this.priceText = priceText;
    this.useButton = useButton;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the parent only supplies LayoutParams. A true
    // attachToParent needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_my_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyGiftListBinding bind(@NonNull View rootView) {
    int id;
    // If the root is not an RConstraintLayout, the first cast below throws ClassCastException
    // before any lookup runs. After that, each step sets id before searching, so a break names the
    // first missing child.
    missingId: {
      // The root layout itself is also exposed as the container field.
      RConstraintLayout container = (RConstraintLayout) rootView;

      id = R.id.ivShowDetail;
      ImageView showDetailIcon = rootView.findViewById(id);
      if (showDetailIcon == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.llGift;
      LinearLayout giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.rvGifts;
      RecyclerView giftList = rootView.findViewById(id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.tv_bt_tag;
      TextView btTag = rootView.findViewById(id);
      if (btTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvToUse;
      RTextView useButton = rootView.findViewById(id);
      if (useButton == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object and cannot fail once that cast has
      // passed.
      return new ItemMyGiftListBinding((RConstraintLayout) rootView, container, showDetailIcon,
          giftIcon, giftLayout, giftList, btTag, priceText, useButton);
    }
    // Converts the failing numeric ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
