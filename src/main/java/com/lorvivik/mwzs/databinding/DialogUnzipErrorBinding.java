/*
 * Binds the dialog_unzip_error layout, exposing two TextViews and two RTextView buttons under a
 * LinearLayout root as final fields. Both inflate overloads end in bind, and bind can also be
 * given an existing view tree. It checks the four ids in order and throws a NullPointerException
 * naming the first one it cannot find, so no partly filled binding is returned.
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

public final class DialogUnzipErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final RTextView notTipsButton;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView usableSpaceText;

  private DialogUnzipErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serviceText, @NonNull RTextView notTipsButton,
      @NonNull RTextView actionButton, @NonNull TextView usableSpaceText) {
    this.rootView = rootView;
    this.serviceText = serviceText;
    this.notTipsButton = notTipsButton;
    this.actionButton = actionButton;
    this.usableSpaceText = usableSpaceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnzipErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnzipErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens through addView, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_unzip_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnzipErrorBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, the message after this block always names the
    // view whose lookup broke out of it.
    missingId: {
      id = R.id.tv_kf;
      TextView serviceText = rootView.findViewById(id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.tv_not_tips;
      // The local names differ from the fields: the constructor's argument order decides where
      // each view goes, so this one becomes notTipsButton.
      RTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      // Passed third to the constructor, so this view is stored as actionButton.
      RTextView reduceText = rootView.findViewById(id);
      if (reduceText == null) {
        break missingId;
      }

      id = R.id.tv_usable_space;
      TextView usableSpaceText = rootView.findViewById(id);
      if (usableSpaceText == null) {
        break missingId;
      }

      // The view given to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogUnzipErrorBinding((LinearLayout) rootView, serviceText, messageText,
          reduceText, usableSpaceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
