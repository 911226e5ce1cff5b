/*
 * Binds a success dialog whose LinearLayout root holds two buttons, an underlined info text and a
 * message. inflate creates dialog_addiction_success unattached, optionally adds it to a parent and
 * calls bind. bind finds the four views in order and throws naming the first missing ID.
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
import com.lorvivik.mwzs.ui.witget.UnderlineTextView;

public final class DialogAddictionSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView closeButton;

  /**
   * Must be an UnderlineTextView; DialogAntiAddicateBinding binds R.id.tv_info the same way.
   */
  @NonNull
  public final UnderlineTextView infoText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RTextView confirmButton;

  private DialogAddictionSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView closeButton, @NonNull UnderlineTextView infoText,
      @NonNull TextView messageText, @NonNull RTextView confirmButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.infoText = infoText;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddictionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddictionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params; with attachToParent
    // true, a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_addiction_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddictionSuccessBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = 2131298327;
      RTextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_info;
      UnderlineTextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_msg_success;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // DialogAntiAddicateBinding binds this same ID as cancelButton, so one ID carries a
      // different field name in each dialog.
      id = 2131298505;
      RTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast runs only after the four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new DialogAddictionSuccessBinding((LinearLayout) rootView, closeButton, infoText,
          messageText, confirmButton);
    }
    // getResourceName throws Resources.NotFoundException when the failed ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
