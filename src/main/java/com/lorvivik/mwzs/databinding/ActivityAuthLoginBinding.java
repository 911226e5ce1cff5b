/*
 * Gives typed access to the views of the activity_auth_login layout. Either inflate overload
 * builds the hierarchy and passes its root to bind. bind finds each required child by id, casts
 * it, and hands all of them with the root to the private constructor, which stores them in final
 * fields. bind throws as soon as one id is missing, so an instance exists only when every child
 * was found.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAuthLoginBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the NestedScrollView type the root is cast to in
   * bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RLinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView andLabel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RTextView submitButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RTextView loginButton;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView footerText;

  private ActivityAuthLoginBinding(@NonNull NestedScrollView rootView, @NonNull ImageView logoImage,
      @NonNull CircleImageView avatarImage, @NonNull RLinearLayout container,
      @NonNull TextView titleText, @NonNull TextView andLabel, @NonNull TextView subtitleText,
      @NonNull RTextView submitButton, @NonNull TextView hintText, @NonNull RTextView loginButton,
      @NonNull TextView agreementText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.avatarImage = avatarImage;
    this.container = container;
    this.titleText = titleText;
    this.andLabel = andLabel;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.loginButton = loginButton;
    this.agreementText = agreementText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned hierarchy stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the inflater would then return the
    // parent instead of the layout root that bind needs. The parent is still passed so the root's
    // layout parameters match it, and addView below does any attaching. With attachToParent true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_auth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a failure reports the first missing view in this order.
    // For example, if iv_logo and iv_user_logo are found but ll_text is not, the break leaves id
    // equal to R.id.ll_text and the message names that entry. A view found with the wrong type
    // fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.iv_logo;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_user_logo;
      CircleImageView avatarImage = (CircleImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_text;
      RLinearLayout container = (RLinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Looked up by a numeric resource id literal; lookup and failure reporting work as for the
      // named ids.
      id = 2131298178;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView andLabel = (TextView) rootView.findViewById(id);
      if (andLabel == null) {
        break missingId;
      }

      id = R.id.tv_make;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_make_privacy_btn;
      RTextView submitButton = (RTextView) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131298511;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      RTextView loginButton = (RTextView) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement_desc;
      TextView agreementText = (TextView) rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_lorvivik_name;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Runs only after every child was found; a root of any type other than NestedScrollView
      // throws ClassCastException here.
      return new ActivityAuthLoginBinding((NestedScrollView) rootView, logoImage, avatarImage,
          container, titleText, andLabel, subtitleText, submitButton, hintText, loginButton,
          agreementText, footerText);
    }
    // getResourceName gives the package-qualified name of the missing id; an id the resources do
    // not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
