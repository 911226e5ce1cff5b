/*
 * Binds the item_smc_buy_home layout: a ConstraintLayout root with a background RView, an image, a
 * SaveMoneyTextView and four text views. Either inflate overload builds the tree and passes it to
 * bind. bind looks up the seven views by id in a fixed order and throws with the resource name of
 * the first one missing. Each field is final and is set once from those lookups.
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

import com.ruffian.library.widget.RView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.SaveMoneyTextView;

public final class ItemSmcBuyHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNameBg;

  @NonNull
  public final TextView tvDaySendCurrency;

  @NonNull
  public final TextView tvFirstSendCurrency;

  @NonNull
  public final TextView tvMoney;

  /**
   * This field is bound to the view with id tv_name, so the layout must place a SaveMoneyTextView
   * under that id.
   */
  @NonNull
  public final SaveMoneyTextView tvSaveMoney;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final RView viewBg;

  /**
   * Only bind calls this constructor, once all seven lookups have returned views.
   */
  private ItemSmcBuyHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNameBg,
      @NonNull TextView tvDaySendCurrency, @NonNull TextView tvFirstSendCurrency,
      @NonNull TextView tvMoney, @NonNull SaveMoneyTextView tvSaveMoney, @NonNull TextView tvValue,
      @NonNull RView viewBg) {
    this.rootView = rootView;
    this.ivNameBg = ivNameBg;
    this.tvDaySendCurrency = tvDaySendCurrency;
    this.tvFirstSendCurrency = tvFirstSendCurrency;
    this.tvMoney = tvMoney;
    this.tvSaveMoney = tvSaveMoney;
    this.tvValue = tvValue;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmcBuyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmcBuyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_smc_buy_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmcBuyHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_name_bg;
      ImageView ivNameBg = rootView.findViewById(id);
      if (ivNameBg == null) {
        break missingId;
      }

      id = R.id.tv_day_send_currency;
      TextView tvDaySendCurrency = rootView.findViewById(id);
      if (tvDaySendCurrency == null) {
        break missingId;
      }

      id = R.id.tv_first_send_currency;
      TextView tvFirstSendCurrency = rootView.findViewById(id);
      if (tvFirstSendCurrency == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The type check happens on this assignment. A view under tv_name that is not a
      // SaveMoneyTextView throws ClassCastException here rather than being reported as a missing
      // id.
      id = R.id.tv_name;
      SaveMoneyTextView tvSaveMoney = rootView.findViewById(id);
      if (tvSaveMoney == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_bg;
      RView viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for a root of another type, even
      // though all seven lookups succeeded.
      return new ItemSmcBuyHomeBinding((ConstraintLayout) rootView, ivNameBg, tvDaySendCurrency,
          tvFirstSendCurrency, tvMoney, tvSaveMoney, tvValue, viewBg);
    }
    // For example, if tv_value is absent, the five lookups before it succeed, id holds
    // R.id.tv_value, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
