/*
 * Binds activity_bind_mobile, a LinearLayout root with two EditText inputs, an RTextView and three
 * TextViews. The inflate overloads create the hierarchy and pass its root to bind. bind looks up
 * the six children in field order, casts each one, and throws NullPointerException naming the
 * first id that is absent. Every public field is therefore non-null once an instance exists.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final RTextView sendCodeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView submitLabel;

  private ActivityBindMobileBinding(@NonNull LinearLayout rootView, @NonNull EditText phoneInput,
      @NonNull EditText codeInput, @NonNull RTextView sendCodeButton, @NonNull TextView titleText,
      @NonNull TextView tipText, @NonNull TextView submitLabel) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.sendCodeButton = sendCodeButton;
    this.titleText = titleText;
    this.tipText = tipText;
    this.submitLabel = submitLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: with et_phone found and et_code
      // missing, id equals R.id.et_code at the break.
      id = R.id.et_phone;
      EditText phoneInput = (EditText) rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeInput = (EditText) rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      RTextView sendCodeButton = (RTextView) rootView.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }

      // Numeric resource id literal; found and reported the same way as the named ids.
      id = 2131298374;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // The last required child; once it is found, every lookup has succeeded and the constructor
      // receives no nulls.
      id = R.id.tv_submit_btn;
      TextView submitLabel = (TextView) rootView.findViewById(id);
      if (submitLabel == null) {
        break missingId;
      }

      return new ActivityBindMobileBinding((LinearLayout) rootView, phoneInput, codeInput,
          sendCodeButton, titleText, tipText, submitLabel);
    }
    // getResourceName yields the package-qualified name of the missing id; an id the resources do
    // not know throws Resources.NotFoundException here instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
