/*
 * Holds the ConstraintLayout root of the dialog_search_feedback layout and six of its child views
 * as final fields, so callers use them without their own lookups. Both inflate overloads build the
 * tree and pass its root to bind. bind finds the children in a fixed order and builds the holder
 * only when all six exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogSearchFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final REditText inputEditText;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RTextView leftButton;

  @NonNull
  public final RTextView rightButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way in and each field is non-null once an instance exists.
   */
  private DialogSearchFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText inputEditText, @NonNull ImageView closeImageView,
      @NonNull TextView descriptionTextView, @NonNull RTextView leftButton,
      @NonNull RTextView rightButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.closeImageView = closeImageView;
    this.descriptionTextView = descriptionTextView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach: parent only supplies layout params, and the returned
    // view stays the layout root that bind must receive.
    View root = inflater.inflate(R.layout.dialog_search_feedback, parent, false);
    // Callers passing attachToParent true must also pass a parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so after a break it still holds the id that failed, which
      // the message below reports.
      id = 2131296763;
      REditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = 2131297048;
      ImageView closeImageView = rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = 2131298230;
      RTextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = 2131298524;
      RTextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogSearchFeedbackBinding((ConstraintLayout) rootView, inputEditText,
          closeImageView, descriptionTextView, leftButton, rightButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
