/*
 * Wraps the trade protocol screen, whose root is a LinearLayout with one required TextView. Either
 * inflate overload inflates R.layout.activity_trade_protocol and passes the root to bind. bind
 * looks up tv_protocol_text and either builds the binding or throws a NullPointerException that
 * names the missing id.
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
 * <p>ViewBinding class for the layout activity_trade_protocol</p>
 */
public final class ActivityTradeProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView protocolText;

  private ActivityTradeProtocolBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView protocolText) {
    this.rootLayout = rootLayout;
    this.protocolText = protocolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTradeProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only when asked, so bind always receives the layout's
    // root and never the parent.
    View root = inflater.inflate(R.layout.activity_trade_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeProtocolBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if missing it is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_protocol_text;
      TextView protocolText = rootView.findViewById(id);
      if (protocolText == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a LinearLayout throws ClassCastException once
      // the text view is found.
      return new ActivityTradeProtocolBinding((LinearLayout) rootView, protocolText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
