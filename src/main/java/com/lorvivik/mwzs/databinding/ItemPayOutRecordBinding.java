/*
 * Gives typed access to the four text views of the item_pay_out_record layout, each found once in
 * bind. The inflate overloads inflate the layout, optionally attach it, and hand the root to bind.
 * bind checks each id in a fixed order and throws on the first one missing, so a built instance
 * never holds a null view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

/**
 * Binding class for layout/item_pay_out_record.xml.
 */
public final class ItemPayOutRecordBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout root must be a LinearLayout or
   * binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView statusText;

  private ItemPayOutRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView moneyText, @NonNull TextView productNameText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.moneyText = moneyText;
    this.productNameText = productNameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayOutRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayOutRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately through addView, so a null parent with attachToParent
    // true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_pay_out_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayOutRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is dateText, tv_money, tv_product_name, statusText. If several views are
    // absent, only the first one in this order is reported.
    missingId: {
      id = R.id.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // moneyText and productNameText are found under R.id.tv_money and R.id.tv_product_name, not
      // under ids that match their field names.
      id = R.id.tv_money;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView productNameText = rootView.findViewById(id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. That is why every public field can carry
      // @NonNull.
      return new ItemPayOutRecordBinding((LinearLayout) rootView, dateText, moneyText,
          productNameText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
