/*
 * Binds the dialog_sign_in_continue_success layout, keeping its LinearLayout root, a Button and
 * two ImageViews as final fields. bind locates the three children by id in order and returns the
 * holder only when all are found; otherwise it throws a NullPointerException with the missing id's
 * name. Both inflate overloads end in bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class DialogSignInContinueSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signInRightNowBtn;

  @NonNull
  public final ImageView signSuccessIv;

  @NonNull
  public final ImageView signSuccessSelectIv;

  /**
   * Private; bind constructs it only after all three lookups return non-null.
   */
  private DialogSignInContinueSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button signInRightNowBtn, @NonNull ImageView signSuccessIv,
      @NonNull ImageView signSuccessSelectIv) {
    this.rootView = rootView;
    this.signInRightNowBtn = signInRightNowBtn;
    this.signSuccessIv = signSuccessIv;
    this.signSuccessSelectIv = signSuccessSelectIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInContinueSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInContinueSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_in_continue_success, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInContinueSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for reporting: if several views are missing, the exception names whichever
      // comes first here.
      id = 2131296472;
      Button signInRightNowBtn = rootView.findViewById(id);
      if (signInRightNowBtn == null) {
        break missingId;
      }

      id = 2131297039;
      ImageView signSuccessIv = rootView.findViewById(id);
      if (signSuccessIv == null) {
        break missingId;
      }

      id = 2131297049;
      ImageView signSuccessSelectIv = rootView.findViewById(id);
      if (signSuccessSelectIv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogSignInContinueSuccessBinding((LinearLayout) rootView, signInRightNowBtn,
          signSuccessIv, signSuccessSelectIv);
    }
    // id still holds the value from the check that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
