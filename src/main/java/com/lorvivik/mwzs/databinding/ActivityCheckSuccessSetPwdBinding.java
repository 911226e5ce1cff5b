/*
 * Holds typed references to the views of the activity_check_success_set_pwd layout: two EditText
 * inputs, two ImageViews, two TextViews and an RTextView button. Both inflate overloads build the
 * layout and pass its root to bind. A caller that already has the inflated tree can call bind
 * directly. bind looks each view up by id in a fixed order, and the private constructor only
 * stores what bind found, so an instance exists only when all seven views were present.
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

public final class ActivityCheckSuccessSetPwdBinding implements ViewBinding {
  /**
   * Set from the view handed to bind, cast to LinearLayout after all lookups succeed, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RTextView submitButton;

  private ActivityCheckSuccessSetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull RTextView submitButton) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckSuccessSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckSuccessSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent, which bind
    // needs; parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_check_success_set_pwd, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckSuccessSetPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.first_edit_text;
      EditText firstEditText = rootView.findViewById(id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.second_edit_text;
      EditText secondEditText = rootView.findViewById(id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.title_tv_first;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.title_tv_second;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityCheckSuccessSetPwdBinding((LinearLayout) rootView, firstEditText,
          secondEditText, firstImage, secondImage, firstTextView, secondTextView, submitButton);
    }
    // Reached only through a break, with id holding the first lookup that failed; getResourceName
    // gives the package:type/entry form, so a missing first_edit_text yields a message ending in
    // id/first_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
