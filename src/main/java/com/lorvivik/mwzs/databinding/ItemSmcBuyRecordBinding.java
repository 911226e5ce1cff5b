/*
 * Binds the item_smc_buy_record layout: a ConstraintLayout row with a background RView, an
 * RTextView and four text views. Either inflate overload builds the tree and passes it to bind.
 * bind finds the six views by id in a fixed order and throws on the first one missing, naming its
 * id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;

public final class ItemSmcBuyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView bg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoney;

  /**
   * This field is filled from the view with id tv_name, which must be an RTextView.
   */
  @NonNull
  public final RTextView tvPayStatus;

  @NonNull
  public final TextView tvPayStatusText;

  @NonNull
  public final TextView tvPayType;

  private ItemSmcBuyRecordBinding(@NonNull ConstraintLayout rootView, @NonNull RView bg,
      @NonNull TextView tvDate, @NonNull TextView tvMoney, @NonNull RTextView tvPayStatus,
      @NonNull TextView tvPayStatusText, @NonNull TextView tvPayType) {
    this.rootView = rootView;
    this.bg = bg;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvPayStatus = tvPayStatus;
    this.tvPayStatusText = tvPayStatusText;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmcBuyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmcBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_smc_buy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmcBuyRecordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bg;
      RView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The id and field names differ here. A view under tv_name that is not an RTextView throws
      // ClassCastException on this assignment rather than being reported as missing.
      id = R.id.tv_name;
      RTextView tvPayStatus = rootView.findViewById(id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_pay_status_text;
      TextView tvPayStatusText = rootView.findViewById(id);
      if (tvPayStatusText == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root type, after all
      // six views were found.
      return new ItemSmcBuyRecordBinding((ConstraintLayout) rootView, bg, tvDate, tvMoney,
          tvPayStatus, tvPayStatusText, tvPayType);
    }
    // For example, if tv_pay_type is absent, the five lookups before it succeed and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
