/*
 * Wraps an inflated dialog_speed_up_pay layout, whose root must be a LinearLayout, with typed
 * references to eight text views and one RTextView. bind looks them up in declaration order, which
 * is also ascending id order. It returns the binding only if every view is found; otherwise it
 * throws NullPointerException naming the first id that failed. Both inflate overloads delegate to
 * bind.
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

public final class DialogSpeedUpPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final RTextView button;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  /**
   * The constructor is private, so bind is the only way to build a binding, and every field it
   * stores has already been checked as non-null.
   */
  private DialogSpeedUpPayBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull RTextView button,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.button = button;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedUpPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedUpPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. This way inflate returns the layout
    // root rather than the parent, and the root is added to the parent as a separate step.
    View root = inflater.inflate(R.layout.dialog_speed_up_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedUpPayBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so that, when a lookup fails and control jumps past the
    // return, it still holds the last id tried.
    missingId: {
      id = 2131298308;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298386;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298387;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131298540;
      // findViewById returns whatever type the variable asks for, so a view with this id but a
      // different class would throw ClassCastException here.
      RTextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = 2131298541;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131298542;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131298543;
      TextView sixthText = rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131298549;
      TextView seventhText = rootView.findViewById(id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131298550;
      TextView eighthText = rootView.findViewById(id);
      if (eighthText == null) {
        break missingId;
      }

      return new DialogSpeedUpPayBinding((LinearLayout) rootView, firstText, secondText, thirdText,
          button, fourthText, fifthText, sixthText, seventhText, eighthText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error names the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
