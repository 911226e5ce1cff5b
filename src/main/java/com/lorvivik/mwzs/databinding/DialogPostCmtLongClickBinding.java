/*
 * Holds references to the views of the dialog_post_cmt_long_click layout: a LinearLayout root
 * containing eight text views, one of which must be an RTextView. Inflation always goes through
 * bind, which looks the children up one by one in declaration order. When every lookup succeeds it
 * returns a fully populated binding; otherwise it throws a NullPointerException carrying the
 * resource name of the first view not found.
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

public final class DialogPostCmtLongClickBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted dialogs, this root is a LinearLayout; bind casts to it, so
   * changing the layout's top element means changing this type as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  /**
   * copyButton is the only RTextView here; the other seven children are read as plain TextView.
   */
  @NonNull
  public final RTextView copyButton;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView cancelText;

  private DialogPostCmtLongClickBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText, @NonNull RTextView copyButton, @NonNull TextView replyText,
      @NonNull TextView deleteText, @NonNull TextView reportText, @NonNull TextView topText,
      @NonNull TextView bottomText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.copyButton = copyButton;
    this.replyText = replyText;
    this.deleteText = deleteText;
    this.reportText = reportText;
    this.topText = topText;
    this.bottomText = bottomText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostCmtLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    return DialogPostCmtLongClickBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostCmtLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_post_cmt_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostCmtLongClickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 2131298230 is also the value DialogRecyclePayBinding reads as an RTextView cancel button;
      // here the view only needs to be a TextView.
      id = 2131298230;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131298249;
      RTextView copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = 2131298275;
      TextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      id = 2131298297;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      // Lookup order decides which id the error names: if deleteText and reportText are both
      // absent, the message names deleteText's id, because it is checked first.
      id = 2131298298;
      TextView reportText = rootView.findViewById(id);
      if (reportText == null) {
        break missingId;
      }

      id = 2131298435;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      id = 2131298620;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131298622;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type, even when its children match.
      return new DialogPostCmtLongClickBinding((LinearLayout) rootView, headerText, copyButton,
          replyText, deleteText, reportText, topText, bottomText, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
