/*
 * Binds the set-password screen's layout to typed view references. inflate builds the view tree
 * from R.layout.activity_set_pwd, optionally adds it to a parent, then hands it to bind. bind
 * looks up each required child by id and either builds the binding or throws with the resource
 * name of the first id it could not find. The root must be a LinearLayout, and every public field
 * is final and assigned once in the private constructor, so a binding's references do not change
 * after creation.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * 页面：设置密码Activity
 *
 */
public final class ActivitySetPwdBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same view object that bind
   * was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFirstPassword;

  @NonNull
  public final EditText etSecondPassword;

  @NonNull
  public final ImageView ivFirstEye;

  @NonNull
  public final ImageView ivSecondEye;

  @NonNull
  public final TextView rlhTvTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RTextView tvSetPwd;

  /**
   * Only reached from bind after every lookup succeeded, so no argument is null here.
   */
  private ActivitySetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etFirstPassword,
      @NonNull EditText etSecondPassword, @NonNull ImageView ivFirstEye,
      @NonNull ImageView ivSecondEye, @NonNull TextView rlhTvTip, @NonNull TextView tvTip,
      @NonNull RTextView tvSetPwd) {
    this.rootView = rootView;
    this.etFirstPassword = etFirstPassword;
    this.etSecondPassword = etSecondPassword;
    this.ivFirstEye = ivFirstEye;
    this.ivSecondEye = ivSecondEye;
    this.rlhTvTip = rlhTvTip;
    this.tvTip = tvTip;
    this.tvSetPwd = tvSetPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent, so the inflater builds no
   * parent-derived layout params for the root.
   */
  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new layout root rather than parent, which is
    // the view bind needs; passing parent still lets the inflater build layout params for it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.et_first_password;
      EditText etFirstPassword = rootView.findViewById(id);
      if (etFirstPassword == null) {
        break missingId;
      }

      id = R.id.et_second_password;
      EditText etSecondPassword = rootView.findViewById(id);
      if (etSecondPassword == null) {
        break missingId;
      }

      id = R.id.iv_first_eye;
      ImageView ivFirstEye = rootView.findViewById(id);
      if (ivFirstEye == null) {
        break missingId;
      }

      id = R.id.iv_second_eye;
      ImageView ivSecondEye = rootView.findViewById(id);
      if (ivSecondEye == null) {
        break missingId;
      }

      id = R.id.rlh_tv_tip;
      TextView rlhTvTip = rootView.findViewById(id);
      if (rlhTvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd;
      RTextView tvSetPwd = rootView.findViewById(id);
      if (tvSetPwd == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySetPwdBinding((LinearLayout) rootView, etFirstPassword, etSecondPassword,
          ivFirstEye, ivSecondEye, rlhTvTip, tvTip, tvSetPwd);
    }
    // id still holds the value set just before the failed lookup, so the message names that view;
    // e.g. if et_second_password is absent, et_first_password was already found and the message
    // ends with et_second_password's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
