/*
 * Binds a dialog whose LinearLayout root holds an underlined info text, a content text, cancel and
 * confirm buttons and a title. inflate creates dialog_anti_addicate unattached, optionally adds it
 * to a parent and calls bind. bind finds the five views in order, starting with the info text, and
 * throws naming the first ID it cannot find. Every field of a returned holder is non-null because
 * the private constructor is reached only after all lookups succeed.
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

public final class DialogAntiAddicateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UnderlineTextView infoText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final TextView titleText;

  private DialogAntiAddicateBinding(@NonNull LinearLayout rootView,
      @NonNull UnderlineTextView infoText, @NonNull TextView contentText,
      @NonNull RTextView cancelButton, @NonNull RTextView confirmButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.contentText = contentText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAntiAddicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAntiAddicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.dialog_anti_addicate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAntiAddicateBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_info;
      UnderlineTextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // DialogAddictionFailedBinding and DialogAddictionInProgressBinding bind this ID as
      // messageText; here the field is contentText.
      id = 2131298489;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // DialogAddictionSuccessBinding binds this same ID as confirmButton.
      id = 2131298505;
      RTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131298565;
      RTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The title uses the ID from com.lorvivik.libumeng.R, so the layout must declare it under
      // that module's ID.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five lookups
      // have passed.
      return new DialogAntiAddicateBinding((LinearLayout) rootView, infoText, contentText,
          cancelButton, confirmButton, titleText);
    }
    // id holds the last value set, which is the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
