/*
 * Binds the item_speed_up_buy_goods layout, a purchase option showing a monthly amount, a
 * struck-through original price, a discount and a total, to typed fields. inflate inflates the
 * layout and calls bind. bind reuses the root as the container field and then resolves four
 * required text children in order. If any child is missing, bind throws an exception naming that
 * ID instead of returning a partial binding.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StrikeThruTextView;

public final class ItemSpeedUpBuyGoodsBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout root;

  /**
   * Holds the same RLinearLayout object that getRoot returns, since bind assigns the root view to
   * both fields.
   */
  @NonNull
  public final RLinearLayout container;

  @NonNull
  public final TextView amountPerMonthText;

  @NonNull
  public final StrikeThruTextView originalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView totalAmountText;

  private ItemSpeedUpBuyGoodsBinding(@NonNull RLinearLayout root,
      @NonNull RLinearLayout container, @NonNull TextView amountPerMonthText,
      @NonNull StrikeThruTextView originalPriceText, @NonNull TextView discountText,
      @NonNull TextView totalAmountText) {
    this.root = root;
    this.container = container;
    this.amountPerMonthText = amountPerMonthText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.totalAmountText = totalAmountText;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSpeedUpBuyGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedUpBuyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_speed_up_buy_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedUpBuyGoodsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // No lookup is made for the container: the root itself is cast. A root that is not an
      // RLinearLayout throws ClassCastException before any child is checked.
      RLinearLayout container = (RLinearLayout) rootView;

      id = R.id.tv_amount_per_month;
      TextView amountPerMonthText = rootView.findViewById(id);
      if (amountPerMonthText == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      StrikeThruTextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      // The discount text is found by an inline integer ID. If it is missing, that ID is the one
      // named in the exception.
      id = 2131298739;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView totalAmountText = rootView.findViewById(id);
      if (totalAmountText == null) {
        break missingId;
      }

      // Both the root and container arguments are rootView, so the two fields alias one view.
      return new ItemSpeedUpBuyGoodsBinding((RLinearLayout) rootView, container, amountPerMonthText,
          originalPriceText, discountText, totalAmountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
