/*
 * Binds the activity_mobile_code_verify2 layout, rooted in a StretchScrollView, to five typed
 * child views. inflate builds the tree and passes the root to bind. bind finds each child by ID in
 * order, and if one is missing it throws a NullPointerException naming it instead of returning a
 * binding.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.CountDownTimerTextView;
import com.lorvivik.mwzs.ui.witget.StretchScrollView;

public final class ActivityMobileCodeVerify2Binding implements ViewBinding {
  @NonNull
  private final StretchScrollView rootView;

  @NonNull
  public final EditText codeInput;

  /**
   * Typed as the project's CountDownTimerTextView; bind throws ClassCastException if the layout
   * uses a plain TextView under this ID.
   */
  @NonNull
  public final CountDownTimerTextView countDownTimer;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RTextView submitButton;

  /**
   * Only bind calls this, after all five lookups have returned views.
   */
  private ActivityMobileCodeVerify2Binding(@NonNull StretchScrollView rootView,
      @NonNull EditText codeInput, @NonNull CountDownTimerTextView countDownTimer,
      @NonNull TextView phoneText, @NonNull TextView tipText, @NonNull RTextView submitButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.countDownTimer = countDownTimer;
    this.phoneText = phoneText;
    this.tipText = tipText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public StretchScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileCodeVerify2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileCodeVerify2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind casts;
    // attaching to parent, which must then be non-null, is done next.
    View root = inflater.inflate(R.layout.activity_mobile_code_verify2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileCodeVerify2Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block; id still holds that lookup's ID for the error
    // message below.
    missingId: {
      id = 2131296760;
      EditText codeInput = (EditText) rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131298374;
      CountDownTimerTextView countDownTimer = (CountDownTimerTextView) rootView.findViewById(id);
      if (countDownTimer == null) {
        break missingId;
      }

      id = 2131298476;
      TextView phoneText = (TextView) rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131298768;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131298820;
      RTextView submitButton = (RTextView) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to StretchScrollView here, so a layout with another root type fails with
      // ClassCastException after all children were found.
      return new ActivityMobileCodeVerify2Binding((StretchScrollView) rootView, codeInput,
          countDownTimer, phoneText, tipText, submitButton);
    }
    // Resolves the failing ID to its full resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
