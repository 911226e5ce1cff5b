/*
 * Binds the child views of the activity_teenager_modify_pwd layout, whose root must be a
 * StretchScrollView, to typed final fields. inflate and inflateWithParent inflate the layout and
 * pass the root to bind. bind finds six children by ID in order and throws at the first one not
 * found; otherwise it builds the binding through the private constructor.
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

public final class ActivityTeenagerModifyPwdBinding implements ViewBinding {
  @NonNull
  private final StretchScrollView rootView;

  @NonNull
  public final EditText etNew;

  @NonNull
  public final EditText etNew1;

  @NonNull
  public final CountDownTimerTextView tvGetVerifyCode;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RTextView tvSure;

  private ActivityTeenagerModifyPwdBinding(@NonNull StretchScrollView rootView,
      @NonNull EditText etNew, @NonNull EditText etNew1,
      @NonNull CountDownTimerTextView tvGetVerifyCode, @NonNull TextView tvPhoneNum,
      @NonNull TextView tvTitle, @NonNull RTextView tvSure) {
    this.rootView = rootView;
    this.etNew = etNew;
    this.etNew1 = etNew1;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvPhoneNum = tvPhoneNum;
    this.tvTitle = tvTitle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public StretchScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Having no parent means the root is created without container layout params and left
    // unattached, for the caller to place through getRoot.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerModifyPwdBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root. The optional attach below calls addView on
    // parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teenager_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerModifyPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block and skips the return, and id then names the view
    // that was not found.
    missingId: {
      id = 2131296760;
      EditText etNew = (EditText) rootView.findViewById(2131296760);
      if (etNew == null) {
        break missingId;
      }

      id = 2131296772;
      EditText etNew1 = (EditText) rootView.findViewById(2131296772);
      if (etNew1 == null) {
        break missingId;
      }

      id = 2131298374;
      // The view under this ID must be a CountDownTimerTextView, or the cast throws
      // ClassCastException before the null check is reached.
      CountDownTimerTextView tvGetVerifyCode = (CountDownTimerTextView) rootView.findViewById(2131298374);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = 2131298476;
      TextView tvPhoneNum = (TextView) rootView.findViewById(2131298476);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = 2131298768;
      TextView tvTitle = (TextView) rootView.findViewById(2131298768);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298820;
      RTextView tvSure = (RTextView) rootView.findViewById(2131298820);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast to StretchScrollView only after all six lookups have succeeded.
      return new ActivityTeenagerModifyPwdBinding((StretchScrollView) rootView, etNew, etNew1,
          tvGetVerifyCode, tvPhoneNum, tvTitle, tvSure);
    }
    // getResourceName turns the numeric ID into its resource name. For example, if the etNew
    // lookup fails, the message names that ID rather than printing the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
