/*
 * Binds three required TextViews of item_coin_pay_in_record beneath a LinearLayout root. inflate
 * delegates to bind, which resolves one id through R.id and two through literal integers, checking
 * them in that order. The first view that cannot be found ends the search with a
 * NullPointerException naming it.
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
 * A view Binding object for item_coin_pay_in_record.xml file.
 */
public final class ItemCoinPayInRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private ItemCoinPayInRecordBinding(@NonNull LinearLayout root, @NonNull TextView amountText,
      @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.root = root;
    this.amountText = amountText;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCoinPayInRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinPayInRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_coin_pay_in_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinPayInRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.tv_amount;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      // This id is a literal integer, not an R.id constant, so it is matched exactly as written
      // and is not tied to a named resource in code.
      id = 2131298613;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      // Also a literal integer. If a lookup fails, the message relies on getResourceName resolving
      // this number, which throws Resources.NotFoundException when no resource has it.
      id = 2131298739;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other root type throws ClassCastException here.
      return new ItemCoinPayInRecordBinding((LinearLayout) rootView, amountText, textOne, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
