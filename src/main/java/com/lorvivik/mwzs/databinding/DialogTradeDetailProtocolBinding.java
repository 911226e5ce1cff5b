/*
 * Wraps an inflated dialog_trade_detail_protocol layout, whose root must be a LinearLayoutCompat,
 * with typed references to an RTextView and a title text view. bind checks both children in order
 * and throws NullPointerException naming the first one absent. The inflate overloads inflate the
 * layout and pass its root to bind.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogTradeDetailProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RTextView protocolButton;

  @NonNull
  public final TextView titleText;

  private DialogTradeDetailProtocolBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RTextView protocolButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.protocolButton = protocolButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeDetailProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeDetailProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here. The view is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_trade_detail_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeDetailProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The sell protocol dialog binding looks up this same numeric id and binds it as
      // protocolLink.
      id = 2131298263;
      RTextView protocolButton = rootView.findViewById(id);
      if (protocolButton == null) {
        break missingId;
      }

      // This id comes from the com.lorvivik.libumeng R class. The layout's title must use that id
      // for the lookup to find it.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new DialogTradeDetailProtocolBinding((LinearLayoutCompat) rootView, protocolButton,
          titleText);
    }
    // Gives the message the resource name of whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
