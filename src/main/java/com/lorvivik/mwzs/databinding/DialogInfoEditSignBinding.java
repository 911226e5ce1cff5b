/*
 * Inflates or wraps the sign-editing dialog layout and looks up its five named child views once,
 * holding them in final fields so callers read them directly instead of calling findViewById. Both
 * inflate overloads end in bind, which is the only place the constructor is called. Every instance
 * therefore has all five views present and a LinearLayout root, and bind throws rather than
 * returning a partial object.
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

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogInfoEditSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText signEdit;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final TextView titleView;

  private DialogInfoEditSignBinding(@NonNull LinearLayout rootView, @NonNull REditText signEdit,
      @NonNull TextView contentView, @NonNull RTextView confirmButton,
      @NonNull RTextView cancelButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.signEdit = signEdit;
    this.contentView = contentView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoEditSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoEditSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent to build the root's
    // layout params without adding it. The explicit addView below does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_info_edit_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoEditSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sign_edit;
      REditText signEdit = rootView.findViewById(id);
      if (signEdit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      RTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      RTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new DialogInfoEditSignBinding((LinearLayout) rootView, signEdit, contentView,
          confirmButton, cancelButton, titleView);
    }
    // getResourceName yields the full package:type/entry name, so the message names the layout id,
    // such as one ending in id/tv_content when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
