/*
 * Binds the item_smc_no_buy layout, with a title, amount, value, background image and an action
 * view, to typed fields. inflate produces the view tree and passes it to bind. bind looks up five
 * required children in a fixed order and fails fast on the first one missing. The resulting
 * binding holds final references to those views plus the ConstraintLayout root.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ItemSmcNoBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView bgImage;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private ItemSmcNoBuyBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull TextView moneyText, @NonNull RTextView actionButton, @NonNull TextView valueText,
      @NonNull ImageView bgImage) {
    this.root = root;
    this.titleText = titleText;
    this.moneyText = moneyText;
    this.actionButton = actionButton;
    this.valueText = valueText;
    this.bgImage = bgImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSmcNoBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmcNoBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_smc_no_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmcNoBuyBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    // Each id assignment comes before its lookup, so the value left in id after a break is exactly
    // the one that was not found.
    missingId: {
      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      // The action view must be an RTextView. A view with this ID but another type makes the
      // assignment throw ClassCastException rather than take the missing-view path.
      id = R.id.tv_action;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // The view_bg child is bound here as an ImageView, so the layout must declare it as an
      // ImageView or a subclass of it.
      id = R.id.view_bg;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ItemSmcNoBuyBinding((ConstraintLayout) rootView, titleText, moneyText, actionButton,
          valueText, bgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
