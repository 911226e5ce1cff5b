/*
 * Binds the layout_bind_mobile layout, a LinearLayout holding a phone-number input, a code input
 * and the controls that go with them, to six typed fields. The inflate overloads build the layout
 * and pass its root to bind. bind finds each child by ID in order and throws a
 * NullPointerException naming the first one that is absent. The root is cast and the constructor
 * called only after every lookup succeeds.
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
import com.lorvivik.mwzs.ui.witget.CountDownTimerTextView;

/**
 * Description 绑定手机号布局
 */
@SuppressWarnings("all")
public final class LayoutBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText codeInput;

  /**
   * Found under tv_send_code and typed as RTextView.
   */
  @NonNull
  public final RTextView sendCodeButton;

  /**
   * A separate view from sendCodeButton, found under tv_count_down; the two are distinct fields
   * and are not one toggled widget.
   */
  @NonNull
  public final CountDownTimerTextView countDownTimer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  /**
   * Only stores the references; bind has already checked every one for null.
   */
  private LayoutBindMobileBinding(@NonNull LinearLayout rootView, @NonNull EditText mobileInput,
      @NonNull EditText codeInput, @NonNull RTextView sendCodeButton,
      @NonNull CountDownTimerTextView countDownTimer, @NonNull TextView hintText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.mobileInput = mobileInput;
    this.codeInput = codeInput;
    this.sendCodeButton = sendCodeButton;
    this.countDownTimer = countDownTimer;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindMobileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the ID of the lookup in progress, so a break leaves the first missing view's ID for
    // the error; with tv_send_code and tv_hint both absent, tv_send_code is reported.
    missingId: {
      id = R.id.et_mobile;
      EditText mobileInput = rootView.findViewById(R.id.et_mobile);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeInput = rootView.findViewById(R.id.et_code);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      RTextView sendCodeButton = rootView.findViewById(R.id.tv_send_code);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      CountDownTimerTextView countDownTimer = rootView.findViewById(R.id.tv_count_down);
      if (countDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = rootView.findViewById(R.id.tv_hint);
      if (hintText == null) {
        break missingId;
      }

      // The title ID comes from com.lorvivik.libumeng.R. The lookup succeeds only if the layout's
      // view carries that constant's value.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(com.lorvivik.libumeng.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups; a root of another type throws
      // ClassCastException here.
      return new LayoutBindMobileBinding((LinearLayout) rootView, mobileInput, codeInput,
          sendCodeButton, countDownTimer, hintText, titleText);
    }
    // Reached only by a break; the recorded ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
