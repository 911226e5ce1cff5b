/*
 * Binds a confirmation dialog whose LinearLayout root holds a content text, a title and a confirm
 * button. inflate creates dialog_addiction_game unattached and optionally adds it to a parent
 * before bind runs. bind finds the three views in order and throws naming the first ID it could
 * not find.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class DialogAddictionGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * The view under the title ID from com.lorvivik.libumeng.R must be a MediumBoldTextView. In
   * bind, findViewById's generic result is cast on assignment and throws ClassCastException for
   * any other type.
   */
  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final RTextView confirmButton;

  private DialogAddictionGameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull MediumBoldTextView titleText,
      @NonNull RTextView confirmButton) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddictionGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddictionGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it by hand
    // after an unattached inflate.
    View root = inflater.inflate(R.layout.dialog_addiction_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddictionGameBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = 2131298271;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The title is found by the ID from com.lorvivik.libumeng.R, not this module's R.
      id = com.lorvivik.libumeng.R.id.tv_title;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298820;
      RTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // only after every view has been found.
      return new DialogAddictionGameBinding((LinearLayout) rootView, contentText, titleText,
          confirmButton);
    }
    // id names the step that failed, since each lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
