/*
 * Holds typed references to seven views of the dialog_package_install_error layout under an
 * RConstraintLayout root. They are a background image, a LinearLayoutCompat content container, an
 * action button and four text views. Both inflate overloads build the tree and pass it to bind.
 * bind finds the seven children by id in order and throws NullPointerException naming the first
 * one absent, so a returned holder has no null field. Nothing else is stored.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogPackageInstallErrorBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * The private constructor stores references only, and bind is its sole caller.
   */
  private DialogPackageInstallErrorBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull LinearLayoutCompat contentLayout,
      @NonNull RTextView actionButton, @NonNull TextView contactText,
      @NonNull TextView contentText, @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.contactText = contactText;
    this.contentText = contentText;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPackageInstallErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPackageInstallErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only supplies layout params. addView then attaches,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_package_install_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPackageInstallErrorBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups run in field order, and a null result breaks out of the block, skipping the rest and
    // the constructor.
    missingId: {
      id = R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The actionButton field is bound to the submitButton id.
      id = R.id.submitButton;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView contactText = rootView.findViewById(id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires an RConstraintLayout root. Any other root type throws ClassCastException
      // after all lookups pass.
      return new DialogPackageInstallErrorBinding((RConstraintLayout) rootView, backgroundImage,
          contentLayout, actionButton, contactText, contentText, descText, titleText);
    }
    // The id left by the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
