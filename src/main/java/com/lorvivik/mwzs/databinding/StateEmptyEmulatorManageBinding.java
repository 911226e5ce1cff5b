/*
 * Binds the state_empty_emulator_manage layout: a NestedScrollView root holding a plain TextView
 * under id empty_text and an RTextView under id action_text. bind checks empty_text first, then
 * action_text, and builds the binding only when both exist; otherwise the exception names
 * whichever one was missing first.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class StateEmptyEmulatorManageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RTextView actionText;

  @NonNull
  public final TextView emptyText;

  /**
   * Parameters arrive as emptyText then actionText, the reverse of the field declarations. bind
   * passes them in this order, so a change to one must be matched in the other.
   */
  private StateEmptyEmulatorManageBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView emptyText, @NonNull RTextView actionText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StateEmptyEmulatorManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateEmptyEmulatorManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind starts from the layout's own root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.state_empty_emulator_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateEmptyEmulatorManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(R.id.empty_text);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.action_text;
      // The lookup result is cast to RTextView, so a plain TextView under action_text fails with
      // ClassCastException.
      RTextView actionText = rootView.findViewById(R.id.action_text);
      if (actionText == null) {
        break missingId;
      }

      return new StateEmptyEmulatorManageBinding((NestedScrollView) rootView, emptyText,
          actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
