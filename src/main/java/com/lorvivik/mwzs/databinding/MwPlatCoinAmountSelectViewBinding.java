/*
 * Binds R.layout.mw_plat_coin_amount_select_view, a FrameLayout root holding two RTextViews read
 * from mw_tv_amount and mw_tv_discount. inflate creates the tree and hands it to bind. bind
 * resolves the amount view, then the discount view, and returns a binding or throws naming the
 * first absent id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class MwPlatCoinAmountSelectViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RTextView amountText;

  @NonNull
  public final RTextView discountText;

  private MwPlatCoinAmountSelectViewBinding(@NonNull FrameLayout rootLayout,
      @NonNull RTextView amountText, @NonNull RTextView discountText) {
    this.rootLayout = rootLayout;
    this.amountText = amountText;
    this.discountText = discountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MwPlatCoinAmountSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MwPlatCoinAmountSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result. Attaching happens next and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.mw_plat_coin_amount_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MwPlatCoinAmountSelectViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports mw_tv_amount.
      id = R.id.mw_tv_amount;
      RTextView amountText = (RTextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.mw_tv_discount;
      // This view must be an RTextView, or the cast throws ClassCastException.
      RTextView discountText = (RTextView) rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      // The root is cast, so any non-FrameLayout root fails here.
      return new MwPlatCoinAmountSelectViewBinding((FrameLayout) rootView, amountText,
          discountText);
    }
    // getResourceName turns the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
