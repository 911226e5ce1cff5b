/*
 * Builds the verification screen's view holder, either by inflating activity_mobile_code_verify or
 * by wrapping a view that is already inflated. It then resolves five child views by ID into final
 * public fields. Both inflate paths end in bind, which checks each lookup in a fixed order and
 * stops at the first missing view through missingId. A returned instance therefore has every field
 * non-null.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StretchScrollView;

/**
 * View binding for the SMS code verification screen.
 */
public final class ActivityMobileCodeVerifyBinding implements ViewBinding {
  @NonNull
  private final StretchScrollView rootView;

  /**
   * Resolved in bind from R.id.et_phone.
   */
  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final RTextView sendCodeButton;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView countdownTextView;

  @NonNull
  public final RTextView confirmButton;

  private ActivityMobileCodeVerifyBinding(@NonNull StretchScrollView rootView,
      @NonNull EditText codeEditText,
      @NonNull RTextView sendCodeButton,
      @NonNull TextView tipTextView,
      @NonNull TextView countdownTextView,
      @NonNull RTextView confirmButton) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.sendCodeButton = sendCodeButton;
    this.tipTextView = tipTextView;
    this.countdownTextView = countdownTextView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public StretchScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileCodeVerifyBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root, while false leaves
    // attaching to the addView call below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_mobile_code_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileCodeVerifyBinding bind(@NonNull View rootView) {
    EditText codeEditText = rootView.findViewById(R.id.et_phone);
    if (codeEditText == null) {
      throw missingId(rootView, R.id.et_phone);
    }

    RTextView sendCodeButton = rootView.findViewById(R.id.btn_send_code);
    if (sendCodeButton == null) {
      throw missingId(rootView, R.id.btn_send_code);
    }

    TextView tipTextView = rootView.findViewById(R.id.tv_tip);
    if (tipTextView == null) {
      throw missingId(rootView, R.id.tv_tip);
    }

    TextView countdownTextView = rootView.findViewById(R.id.tv_countdown);
    if (countdownTextView == null) {
      throw missingId(rootView, R.id.tv_countdown);
    }

    RTextView confirmButton = rootView.findViewById(R.id.btn_confirm);
    if (confirmButton == null) {
      throw missingId(rootView, R.id.btn_confirm);
    }

    // The cast assumes the layout's root is a StretchScrollView. Any other root type makes bind
    // throw ClassCastException, even after all five IDs were found.
    return new ActivityMobileCodeVerifyBinding(
        (StretchScrollView) rootView,
        codeEditText,
        sendCodeButton,
        tipTextView,
        countdownTextView,
        confirmButton
    );
  }

  @NonNull
  private static NullPointerException missingId(@NonNull View rootView, int id) {
    // Turns the numeric ID into its full resource name, so the exception message names the view
    // the layout lacks.
    String resourceName = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: " + resourceName);
  }
}
