/*
 * Holds typed references to the five child views of the item_integral_shop layout under its
 * ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves each child by id in order and throws a NullPointerException naming the first id that
 * has no matching view. Because every lookup must succeed, a returned binding never has a null
 * field.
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

public final class ItemIntegralShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RTextView tagButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView stockText;

  private ItemIntegralShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView nameText, @NonNull RTextView tagButton, @NonNull TextView priceText,
      @NonNull TextView stockText) {
    this.rootView = rootView;
    this.image = image;
    this.nameText = nameText;
    this.tagButton = tagButton;
    this.priceText = priceText;
    this.stockText = stockText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done manually below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_integral_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the com.lihang R class, not the app's own R class.
      id = com.lihang.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tagButton;
      // findViewById's result is cast to RTextView on assignment, so a view of another type under
      // this id fails with ClassCastException rather than with the missing-ID exception.
      RTextView tagButton = rootView.findViewById(id);
      if (tagButton == null) {
        break missingId;
      }

      // priceText is filled from the view with id titleText, and stockText below from the view
      // with id subtitleText; the field names and the ids differ.
      id = R.id.titleText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView stockText = rootView.findViewById(id);
      if (stockText == null) {
        break missingId;
      }

      return new ItemIntegralShopBinding((ConstraintLayout) rootView, image, nameText, tagButton,
          priceText, stockText);
    }
    // id still holds the id whose lookup failed, which becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
