/*
 * Wraps an inflated dialog_trade_modify_price layout, whose root must be a LinearLayoutCompat,
 * with typed references to a price input, a save button and a title. bind resolves the three
 * children in that order and throws NullPointerException naming the first one missing. The inflate
 * overloads inflate the layout and hand its root to bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogTradeModifyPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final REditText priceInput;

  @NonNull
  public final RTextView saveButton;

  @NonNull
  public final TextView titleText;

  private DialogTradeModifyPriceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull REditText priceInput, @NonNull RTextView saveButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.priceInput = priceInput;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeModifyPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeModifyPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_trade_modify_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeModifyPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296775;
      // The input is only located here; reading and checking the entered price is left to the code
      // that holds the binding.
      REditText priceInput = rootView.findViewById(id);
      if (priceInput == null) {
        break missingId;
      }

      // This lookup uses a named R.id constant rather than a number; findViewById only sees the
      // int value either way.
      id = R.id.tv_save;
      RTextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // The title id comes from the com.lorvivik.libumeng R class, not this app's R.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // If the layout root is anything other than a LinearLayoutCompat, this cast throws
      // ClassCastException.
      return new DialogTradeModifyPriceBinding((LinearLayoutCompat) rootView, priceInput,
          saveButton, titleText);
    }
    // The failing id is resolved to its resource name so that the message points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
