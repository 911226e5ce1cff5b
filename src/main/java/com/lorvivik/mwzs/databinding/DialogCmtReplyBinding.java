/*
 * Binds the dialog_cmt_reply layout: a LinearLayout root with an REditText, an ImageView, a
 * SwitchButton, an RTextView and a label TextView. bind checks five ids in order and builds the
 * binding only when all are found. Otherwise it reports the first missing one through a
 * NullPointerException.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class DialogCmtReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText etContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RTextView rtvFirst;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvLabel;

  /**
   * Parameter order is etContent, ivIcon, switchButton, rtvFirst, tvLabel, matching bind's lookups
   * rather than the field declaration order.
   */
  private DialogCmtReplyBinding(@NonNull LinearLayout rootView, @NonNull REditText etContent,
      @NonNull ImageView ivIcon, @NonNull SwitchButton switchButton, @NonNull RTextView rtvFirst,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivIcon = ivIcon;
    this.switchButton = switchButton;
    this.rtvFirst = rtvFirst;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCmtReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCmtReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cmt_reply, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; the inflate call above never
      // attaches by itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCmtReplyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // etContent is filled from the editText id, switchButton from sc_anonymity, rtvFirst from
      // tv_item6 and tvLabel from tv_anonymous. These are the ids the layout must define.
      id = R.id.editText;
      REditText etContent = (REditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = 2131297168;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sc_anonymity;
      SwitchButton switchButton = (SwitchButton) rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_item6;
      RTextView rtvFirst = (RTextView) rootView.findViewById(id);
      if (rtvFirst == null) {
        break missingId;
      }

      id = R.id.tv_anonymous;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even though
      // every lookup passed.
      return new DialogCmtReplyBinding((LinearLayout) rootView, etContent, ivIcon, switchButton,
          rtvFirst, tvLabel);
    }
    // id holds whichever lookup failed. If that id is not a known resource, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
