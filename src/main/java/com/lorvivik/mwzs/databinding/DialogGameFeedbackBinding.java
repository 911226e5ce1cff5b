/*
 * Binds the dialog_game_feedback layout to final fields: a ConstraintLayout holding a text input,
 * a list, two RTextView buttons, a title and two plain views. bind resolves the seven children in
 * field order, taking the title from the libumeng tv_title id. It builds the binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogGameFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the divider1 check passes for any view class with that id.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final REditText etInput;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvPos;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  private DialogGameFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull REditText etInput, @NonNull RecyclerView list, @NonNull RTextView tvCancel,
      @NonNull RTextView tvPos, @NonNull TextView tvTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.etInput = etInput;
    this.list = list;
    this.tvCancel = tvCancel;
    this.tvPos = tvPos;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only supplies layout params. The root is added by
    // hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    // The seven lookups run in sequence. If, say, both et_input and view_1 are missing, the check
    // stops after divider1 and et_input and reports et_input only.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.et_input;
      REditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      RTextView tvPos = rootView.findViewById(id);
      if (tvPos == null) {
        break missingId;
      }

      // The title id is taken from com.lorvivik.libumeng's R class, not this module's.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup, so a missing view_1 is reported only after the other six were all
      // found.
      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is handed a root of another
      // type.
      return new DialogGameFeedbackBinding((ConstraintLayout) rootView, divider1, etInput, list,
          tvCancel, tvPos, tvTitle, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
