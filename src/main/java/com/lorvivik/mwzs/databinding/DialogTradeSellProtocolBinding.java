/*
 * Wraps an inflated dialog_trade_sell_protocol layout, whose root must be a LinearLayoutCompat,
 * with typed references to an agreement check box, two RTextViews and two text views. bind looks
 * them up in declaration order and throws NullPointerException naming the first one absent. The
 * inflate overloads inflate the layout and pass its root to bind.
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

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogTradeSellProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The check box is only exposed here; nothing in this class reads or sets its checked state.
   */
  @NonNull
  public final RCheckBox agreeCheckBox;

  @NonNull
  public final RTextView protocolButton;

  @NonNull
  public final RTextView protocolLink;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView titleText;

  private DialogTradeSellProtocolBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RCheckBox agreeCheckBox, @NonNull RTextView protocolButton,
      @NonNull RTextView protocolLink, @NonNull TextView labelText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.protocolButton = protocolButton;
    this.protocolLink = protocolLink;
    this.labelText = labelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeSellProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeSellProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_trade_sell_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeSellProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_agree_protocol;
      RCheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      // The ids in this block mix named R.id constants and numeric values; the lookups and the
      // error path treat both the same.
      id = 2131298230;
      RTextView protocolButton = rootView.findViewById(id);
      if (protocolButton == null) {
        break missingId;
      }

      // The detail protocol dialog binding looks up this same id as protocolButton, so the two
      // classes name one layout id differently.
      id = 2131298263;
      RTextView protocolLink = rootView.findViewById(id);
      if (protocolLink == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // The title id is taken from another module's R class, as in the other trade dialog bindings
      // in this package.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogTradeSellProtocolBinding((LinearLayoutCompat) rootView, agreeCheckBox,
          protocolButton, protocolLink, labelText, titleText);
    }
    // Only the first missing view is reported; the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
