/*
 * Wraps a layout whose root is a single CheckBox, so root and checkBox name the same view and bind
 * needs no id lookup. Both inflate overloads create the view and pass it to bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class ItemGameDialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final CheckBox root;

  @NonNull
  public final CheckBox checkBox;

  private ItemGameDialogFeedbackBinding(@NonNull CheckBox root, @NonNull CheckBox checkBox) {
    this.root = root;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off, so bind receives the CheckBox itself rather than the parent.
    View root = inflater.inflate(R.layout.item_game_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDialogFeedbackBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView instead of later at the cast. A non-null
    // view of another type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckBox checkBox = (CheckBox) rootView;

    return new ItemGameDialogFeedbackBinding((CheckBox) rootView, checkBox);
  }
}
