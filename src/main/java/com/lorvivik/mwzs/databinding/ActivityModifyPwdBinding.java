/*
 * Wraps activity_modify_pwd, whose root is a StretchScrollView. It exposes three password
 * EditTexts, each with its own ImageView toggle, plus title, hint, account and forgot text views
 * and an RTextView submit button. Both inflate overloads hand the root to bind, which resolves
 * eleven IDs in a fixed order and throws a NullPointerException naming the first missing one. The
 * constructor is private, so every instance comes from bind with all fields non-null.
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
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StretchScrollView;

/**
 * Binding for res/layout/activity_modify_pwd.xml
 */
public final class ActivityModifyPwdBinding implements ViewBinding {
  @NonNull
  private final StretchScrollView rootView;

  /**
   * Paired by name with oldPasswordToggle. The three EditText and ImageView pairs are bound by ID
   * alone, and nothing in this class links a toggle to its field.
   */
  @NonNull
  public final EditText oldPasswordEditText;

  @NonNull
  public final EditText newPasswordEditText;

  @NonNull
  public final EditText confirmPasswordEditText;

  @NonNull
  public final ImageView oldPasswordToggle;

  @NonNull
  public final ImageView newPasswordToggle;

  @NonNull
  public final ImageView confirmPasswordToggle;

  /**
   * Resolved from R.id.tv_pwd_title, as hintTextView is from R.id.tv_pwd_hint.
   */
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView accountTextView;

  @NonNull
  public final RTextView submitButton;

  /**
   * Resolved from R.id.tv_forgot, the last ID bind checks.
   */
  @NonNull
  public final TextView forgotTextView;

  private ActivityModifyPwdBinding(@NonNull StretchScrollView rootView,
      @NonNull EditText oldPasswordEditText,
      @NonNull EditText newPasswordEditText,
      @NonNull EditText confirmPasswordEditText,
      @NonNull ImageView oldPasswordToggle,
      @NonNull ImageView newPasswordToggle,
      @NonNull ImageView confirmPasswordToggle,
      @NonNull TextView titleTextView,
      @NonNull TextView hintTextView,
      @NonNull TextView accountTextView,
      @NonNull RTextView submitButton,
      @NonNull TextView forgotTextView) {
    this.rootView = rootView;
    this.oldPasswordEditText = oldPasswordEditText;
    this.newPasswordEditText = newPasswordEditText;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.oldPasswordToggle = oldPasswordToggle;
    this.newPasswordToggle = newPasswordToggle;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.titleTextView = titleTextView;
    this.hintTextView = hintTextView;
    this.accountTextView = accountTextView;
    this.submitButton = submitButton;
    this.forgotTextView = forgotTextView;
  }

  @Override
  @NonNull
  public StretchScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and attaching happens through addView below. That call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPwdBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. A break leaves it at the first missing one, which the
    // code after the block reports.
    int id;
    missingId: {
      // Lookups follow the field order: the three edit texts, their three toggles, then the text
      // views and the button. This order decides which ID gets reported when several are absent.
      id = R.id.et_old_pwd;
      EditText oldPasswordEditText = rootView.findViewById(id);
      if (oldPasswordEditText == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      EditText newPasswordEditText = rootView.findViewById(id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.et_confirm_pwd;
      EditText confirmPasswordEditText = rootView.findViewById(id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.toggle_old_pwd;
      ImageView oldPasswordToggle = rootView.findViewById(id);
      if (oldPasswordToggle == null) {
        break missingId;
      }

      id = R.id.toggle_new_pwd;
      ImageView newPasswordToggle = rootView.findViewById(id);
      if (newPasswordToggle == null) {
        break missingId;
      }

      id = R.id.toggle_confirm_pwd;
      ImageView confirmPasswordToggle = rootView.findViewById(id);
      if (confirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.tv_pwd_title;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_pwd_hint;
      TextView hintTextView = rootView.findViewById(id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView accountTextView = rootView.findViewById(id);
      if (accountTextView == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView forgotTextView = rootView.findViewById(id);
      if (forgotTextView == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups. Missing IDs are therefore reported before
      // a wrong root type would raise ClassCastException.
      return new ActivityModifyPwdBinding((StretchScrollView) rootView, oldPasswordEditText,
          newPasswordEditText, confirmPasswordEditText, oldPasswordToggle, newPasswordToggle,
          confirmPasswordToggle, titleTextView, hintTextView, accountTextView, submitButton,
          forgotTextView);
    }

    // For example, if every view up to tv_account exists but btn_submit does not, id equals
    // R.id.btn_submit and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
