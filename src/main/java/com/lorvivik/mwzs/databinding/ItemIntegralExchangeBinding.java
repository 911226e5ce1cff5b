/*
 * Holds typed references to the views of the item_integral_exchange layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass the root to bind. bind
 * looks up the seven child views by id in a fixed order. It either returns a binding holding all
 * of them or throws a NullPointerException naming the first id it could not find. The fields are
 * final and set once in the private constructor, so a binding always points into the one view tree
 * it was built from.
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

public final class ItemIntegralExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView scoreText;

  private ItemIntegralExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView numText, @NonNull TextView priceText, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.numText = numText;
    this.priceText = priceText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root gets no LayoutParams derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to inflate while passing attachToRoot as false lets the root get LayoutParams
    // that match that parent without being attached yet. It is added afterwards only when
    // attachToParent is true, and in that case parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_integral_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before calling findViewById, so a break out of this labeled
    // block leaves id holding the first missing view's id. For example, if only titleText is
    // absent, dividerView and image are found, the break happens at the third check, and id equals
    // R.id.titleText.
    missingId: {
      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // This id is read from the com.lihang R class rather than from the app's own R class.
      id = com.lihang.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // The numText field is filled from the view whose id is tv_num.
      id = R.id.tv_num;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemIntegralExchangeBinding((ConstraintLayout) rootView, dividerView, image,
          titleText, subtitleText, numText, priceText, scoreText);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
