/*
 * Binds a dialog layout whose LinearLayout root holds an action button, a message, a manual text
 * and a title. inflate builds dialog_addiction_failed unattached, optionally adds it to the
 * parent, then passes the root to bind. bind finds the four views in order and throws naming the
 * first missing ID.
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

public final class DialogAddictionFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView manualText;

  @NonNull
  public final TextView titleText;

  private DialogAddictionFailedBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView actionButton, @NonNull TextView messageText, @NonNull TextView manualText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.manualText = manualText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddictionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddictionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so parent only supplies layout params here; attachToParent
    // true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_addiction_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddictionFailedBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // This ID and the message ID below are the same two that DialogAddictionInProgressBinding
      // binds, so both dialogs expose these views under shared IDs.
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

      id = R.id.tv_rengong;
      TextView manualText = rootView.findViewById(id);
      if (manualText == null) {
        break missingId;
      }

      // The title ID comes from the com.lorvivik.libumeng module's R class, so the layout must
      // declare its title with that same ID.
      id = com.lorvivik.libumeng.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException, not the missing-view error.
      return new DialogAddictionFailedBinding((LinearLayout) rootView, actionButton, messageText,
          manualText, titleText);
    }
    // getResourceName throws Resources.NotFoundException if the failed ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
