/*
 * Holds typed references to the views of the dialog_unbind_mobile layout: a LinearLayout root with
 * an EditText, a CountDownTimerTextView, two TextViews, two RTextView buttons and a
 * MediumBoldTextView title. Both inflate overloads build the view tree and hand it to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up the seven children in a
 * fixed order and returns an instance only when every one is found. The first missing view stops
 * the search with a NullPointerException naming that view's resource. All fields are final, so the
 * binding keeps the views found at bind time.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class DialogUnbindMobileBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast to LinearLayout and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CountDownTimerTextView countDownTimerText;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final RTextView firstButton;

  @NonNull
  public final RTextView secondButton;

  @NonNull
  public final MediumBoldTextView titleText;

  private DialogUnbindMobileBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull CountDownTimerTextView countDownTimerText, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull RTextView firstButton,
      @NonNull RTextView secondButton, @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.editText = editText;
    this.countDownTimerText = countDownTimerText;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnbindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can be built from its type, and attachment is left to
    // the explicit addView. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_unbind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbindMobileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id, and
    // later lookups are skipped. Example: if et_text is found but the R.id.firstTextView lookup
    // returns null, the exception names the firstTextView resource.
    missingId: {
      id = R.id.et_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      CountDownTimerTextView countDownTimerText = rootView.findViewById(id);
      if (countDownTimerText == null) {
        break missingId;
      }

      id = 2131298476;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }
      id = 2131298489;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }
      id = 2131298505;
      RTextView firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }
      id = 2131298565;
      RTextView secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // view given to bind is not a LinearLayout.
      return new DialogUnbindMobileBinding((LinearLayout) rootView, editText, countDownTimerText,
          firstTextView, secondTextView, firstButton, secondButton, titleText);
    }
    // getResourceName turns the id into a package:type/entry string for the message, and it throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
