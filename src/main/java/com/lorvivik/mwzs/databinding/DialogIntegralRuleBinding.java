/*
 * Inflates or wraps the dialog_integral_rule layout and binds its rule text, title and close
 * button once into final fields. Each inflate overload returns through bind. Bind either returns a
 * binding holding all three views under a LinearLayout root or throws naming the first absent id.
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

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogIntegralRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ruleView;

  @NonNull
  public final RTextView closeButton;

  @NonNull
  public final TextView titleView;

  private DialogIntegralRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView ruleView,
      @NonNull RTextView closeButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.ruleView = ruleView;
    this.closeButton = closeButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntegralRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params and attachment is done explicitly, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_integral_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralRuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order here is tv_rule, btn_close, tv_title; a layout missing both btn_close and
    // tv_title reports btn_close.
    missingId: {
      id = R.id.tv_rule;
      TextView ruleView = rootView.findViewById(id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      RTextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new DialogIntegralRuleBinding((LinearLayout) rootView, ruleView, closeButton,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
