/*
 * Gives typed, non-null access to the children of the item_smc_buy_select layout, so callers need
 * not look views up by ID themselves. Both inflate overloads inflate the layout and pass the
 * result to bind. bind finds eight required children under the root and builds the binding only
 * when every one is present. All fields are final and set once in the private constructor, so a
 * binding always points at the view tree it was built from.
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

public final class ItemSmcBuySelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot. bind casts the given view to
   * ConstraintLayout, so a root of another type fails with ClassCastException before any field is
   * set.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView labelRecommendIcon;

  @NonNull
  public final ImageView nameBgIcon;

  @NonNull
  public final TextView daySendCurrencyText;

  @NonNull
  public final TextView firstSendCurrencyText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final SaveMoneyTextView saveMoneyText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RView viewBg;

  private ItemSmcBuySelectBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView labelRecommendIcon, @NonNull ImageView nameBgIcon,
      @NonNull TextView daySendCurrencyText, @NonNull TextView firstSendCurrencyText,
      @NonNull TextView moneyText, @NonNull SaveMoneyTextView saveMoneyText,
      @NonNull TextView valueText, @NonNull RView viewBg) {
    this.root = root;
    this.labelRecommendIcon = labelRecommendIcon;
    this.nameBgIcon = nameBgIcon;
    this.daySendCurrencyText = daySendCurrencyText;
    this.firstSendCurrencyText = firstSendCurrencyText;
    this.moneyText = moneyText;
    this.saveMoneyText = saveMoneyText;
    this.valueText = valueText;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSmcBuySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmcBuySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // that suit the parent's type without attaching the view. Attaching, when requested, happens
    // separately just below.
    View root = inflater.inflate(R.layout.item_smc_buy_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmcBuySelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID whose lookup
    // failed. Lookups run in order, and the first missing view ends the checks.
    missingId: {
      id = R.id.iv_label_recommend;
      ImageView labelRecommendIcon = rootView.findViewById(id);
      if (labelRecommendIcon == null) {
        break missingId;
      }

      id = R.id.iv_name_bg;
      ImageView nameBgIcon = rootView.findViewById(id);
      if (nameBgIcon == null) {
        break missingId;
      }

      id = R.id.tv_day_send_currency;
      TextView daySendCurrencyText = rootView.findViewById(id);
      if (daySendCurrencyText == null) {
        break missingId;
      }

      id = R.id.tv_first_send_currency;
      TextView firstSendCurrencyText = rootView.findViewById(id);
      if (firstSendCurrencyText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      // This child is looked up by an integer ID written inline rather than an R.id constant. It
      // is checked and reported like the others.
      id = 2131298499;
      SaveMoneyTextView saveMoneyText = rootView.findViewById(id);
      if (saveMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      RView viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view, so no null reaches the constructor's
      // non-null parameters.
      return new ItemSmcBuySelectBinding((ConstraintLayout) rootView, labelRecommendIcon, nameBgIcon,
          daySendCurrencyText, firstSendCurrencyText, moneyText, saveMoneyText, valueText, viewBg);
    }
    // getResourceName turns the failing ID into its full resource name, so the exception message
    // names the exact view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
