/*
 * Wraps the activity_mobile_register layout, freshly inflated or already on screen, and exposes
 * sixteen of its views plus the root as final public fields. Both inflate overloads funnel into
 * bind, which walks the IDs in a fixed order inside a labeled block. The first null lookup breaks
 * out with id still holding that ID. The code after the block turns it into a NullPointerException
 * naming the resource.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * Instances come only from bind, because the constructor is private. Every field has therefore
 * passed a null check or is the cast root.
 */
public final class ActivityMobileRegisterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ImageView phoneClearIcon;

  @NonNull
  public final ImageView passwordToggleIcon;

  @NonNull
  public final ImageView captchaIcon;

  @NonNull
  public final ImageView refreshIcon;

  /**
   * The same object as rootView, because bind passes its cast root for both parameters.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView andTextView;

  /**
   * Looked up under R.id.btn_send_code, while sendCodeTextView uses R.id.tv_send_code.
   */
  @NonNull
  public final RTextView registerButton;

  @NonNull
  public final TextView sendCodeTextView;

  /**
   * An RTextView found under R.id.tv_login.
   */
  @NonNull
  public final RTextView loginButton;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final TextView privacyTextView;

  private ActivityMobileRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText phoneEditText,
      @NonNull EditText passwordEditText, @NonNull ImageView phoneClearIcon,
      @NonNull ImageView passwordToggleIcon, @NonNull ImageView captchaIcon,
      @NonNull ImageView refreshIcon, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleTextView, @NonNull TextView hintTextView,
      @NonNull TextView andTextView, @NonNull RTextView registerButton,
      @NonNull TextView sendCodeTextView, @NonNull RTextView loginButton,
      @NonNull TextView agreementTextView, @NonNull TextView privacyTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.phoneEditText = phoneEditText;
    this.passwordEditText = passwordEditText;
    this.phoneClearIcon = phoneClearIcon;
    this.passwordToggleIcon = passwordToggleIcon;
    this.captchaIcon = captchaIcon;
    this.refreshIcon = refreshIcon;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.hintTextView = hintTextView;
    this.andTextView = andTextView;
    this.registerButton = registerButton;
    this.sendCodeTextView = sendCodeTextView;
    this.loginButton = loginButton;
    this.agreementTextView = agreementTextView;
    this.privacyTextView = privacyTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens solely through addView.
    // Passing attachToParent as true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_mobile_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileRegisterBinding bind(@NonNull View rootView) {
    // Shared across all lookups. It is assigned before each findViewById, so after a break it
    // holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.ctl_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      ImageView phoneClearIcon = rootView.findViewById(id);
      if (phoneClearIcon == null) {
        break missingId;
      }

      id = R.id.iv_password_toggle;
      ImageView passwordToggleIcon = rootView.findViewById(id);
      if (passwordToggleIcon == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView captchaIcon = rootView.findViewById(id);
      if (captchaIcon == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView refreshIcon = rootView.findViewById(id);
      if (refreshIcon == null) {
        break missingId;
      }

      // The root is cast here, between the icon lookups and the text lookups. A root that is not a
      // NestedScrollView throws ClassCastException at this point, before the remaining IDs are
      // checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_title;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintTextView = rootView.findViewById(id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView andTextView = rootView.findViewById(id);
      if (andTextView == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      RTextView registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView sendCodeTextView = rootView.findViewById(id);
      if (sendCodeTextView == null) {
        break missingId;
      }

      id = R.id.tv_login;
      RTextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementTextView = rootView.findViewById(id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyTextView = rootView.findViewById(id);
      if (privacyTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor: the root goes first, and again in ninth
      // position for scrollView.
      return new ActivityMobileRegisterBinding(scrollView, contentLayout,
          phoneEditText, passwordEditText, phoneClearIcon, passwordToggleIcon, captchaIcon,
          refreshIcon, scrollView, titleTextView, hintTextView, andTextView, registerButton,
          sendCodeTextView, loginButton, agreementTextView, privacyTextView);
    }
    // Reached only through a break. For example, if tv_hint is absent but every earlier view
    // exists, id equals R.id.tv_hint here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
