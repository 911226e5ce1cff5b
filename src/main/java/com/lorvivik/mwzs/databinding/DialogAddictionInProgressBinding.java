/*
 * Binds an in-progress dialog whose LinearLayout root holds an action button, a message, a hint
 * text and a title. inflate creates dialog_addiction_in_progress without attaching and optionally
 * adds it to a parent. bind then finds the four views in order, casts the root, and throws naming
 * the first missing ID.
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

public final class DialogAddictionInProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView messageText;

  /**
   * Found by R.id.tv_rg, where DialogAddictionFailedBinding's third view uses R.id.tv_rengong, so
   * the two layouts differ in that slot.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  private DialogAddictionInProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView actionButton, @NonNull TextView messageText, @NonNull TextView hintText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddictionInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddictionInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; when attachToParent is true it must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_addiction_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddictionInProgressBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // This ID and the next are the same ones DialogAddictionFailedBinding binds as its action
      // button and message.
      id = 2131298263;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298489;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_rg;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The title ID comes from the com.lorvivik.libumeng module. The layout has to reference that
      // ID for this lookup to succeed.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new DialogAddictionInProgressBinding((LinearLayout) rootView, actionButton,
          messageText, hintText, titleText);
    }
    // Each lookup sets id first, so this names the view that failed; an ID without a resource name
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
