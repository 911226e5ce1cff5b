/*
 * Binds the fragment_update_mobile layout: a LinearLayout root with two EditText fields, a nested
 * LinearLayout, two TextViews, a CountDownTimerTextView and an RTextView. inflate builds the tree
 * and passes its root to bind. bind finds the seven children in order and throws with the first
 * missing id. Otherwise it casts the root and constructs the binding. Only view references are
 * held.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.CountDownTimerTextView;

public final class FragmentUpdateMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mobileEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CountDownTimerTextView countDownText;

  @NonNull
  public final RTextView submitButton;

  /**
   * Private; bind is the only caller and passes each found view straight through.
   */
  private FragmentUpdateMobileBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mobileEdit, @NonNull EditText codeEdit,
      @NonNull LinearLayout contentLayout, @NonNull TextView labelText,
      @NonNull TextView hintText, @NonNull CountDownTimerTextView countDownText,
      @NonNull RTextView submitButton) {
    this.rootView = rootView;
    this.mobileEdit = mobileEdit;
    this.codeEdit = codeEdit;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.hintText = hintText;
    this.countDownText = countDownText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the explicit addView below is the single attach step.
    View root = inflater.inflate(R.layout.fragment_update_mobile, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateMobileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Each findViewById result takes the type of its target variable, so a view of a different
      // class under the id throws ClassCastException rather than the missing-view error.
      id = R.id.et_mobile;
      EditText mobileEdit = rootView.findViewById(id);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      CountDownTimerTextView countDownText = rootView.findViewById(id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new FragmentUpdateMobileBinding((LinearLayout) rootView, mobileEdit, codeEdit,
          contentLayout, labelText, hintText, countDownText, submitButton);
    }
    // E.g. if only tv_submit is missing, id still holds R.id.tv_submit and the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
