/*
 * Binds the dialog_userareement layout: a LinearLayout root with two TextViews and an RTextView
 * agree button. Both inflate overloads inflate the layout and hand the tree to bind, which can
 * also be called directly. bind checks the three ids in order and throws a NullPointerException
 * naming the first one that is missing, so an instance always holds all three views.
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

public final class DialogUserareementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final RTextView agreeButton;

  private DialogUserareementBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView exitText, @NonNull RTextView agreeButton) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.exitText = exitText;
    this.agreeButton = agreeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserareementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserareementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; addView attaches on request and fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_userareement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserareementBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = 2131298271;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView exitText = rootView.findViewById(id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      RTextView agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      // Runs only after all three views are found; the view given to bind must be a LinearLayout
      // for the cast to succeed.
      return new DialogUserareementBinding((LinearLayout) rootView, firstText, exitText,
          agreeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
