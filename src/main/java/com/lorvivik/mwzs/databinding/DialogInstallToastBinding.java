/*
 * Inflates or wraps the install prompt layout and exposes its checkbox, message, title and one
 * button as final fields bound once. Both inflate overloads lead to bind, and bind alone
 * constructs the object, so an instance exists only when all four views were found under a
 * LinearLayout root.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogInstallToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView messageView;

  /**
   * Holds the view with id btn_cancel, the only button this binding looks up.
   */
  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView titleView;

  private DialogInstallToastBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView messageView, @NonNull RTextView actionButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.messageView = messageView;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstallToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstallToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_install_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstallToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      // Lookup order decides only which id is reported: if both tv_msg and btn_cancel are absent,
      // the break at tv_msg fires first and btn_cancel is never searched.
      id = R.id.btn_cancel;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogInstallToastBinding((LinearLayout) rootView, checkBox, messageView,
          actionButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
