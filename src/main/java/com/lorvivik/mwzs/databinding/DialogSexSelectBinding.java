/*
 * Binds the dialog_sex_select layout's LinearLayout root and three of its text views. bind finds
 * them in order and returns the holder, or throws a NullPointerException naming the first id it
 * could not find. inflate just builds the tree and hands its root to bind.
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

public final class DialogSexSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView confirmTextView;

  @NonNull
  public final TextView maleTextView;

  @NonNull
  public final TextView titleTextView;

  private DialogSexSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView confirmTextView, @NonNull TextView maleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.confirmTextView = confirmTextView;
    this.maleTextView = maleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params; attaching happens below so the return value
    // is the layout root.
    View root = inflater.inflate(R.layout.dialog_sex_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298230;
      // The lookup result is assigned as RTextView, so a plain TextView under this id throws
      // ClassCastException rather than reaching the null check.
      RTextView confirmTextView = rootView.findViewById(id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = 2131298467;
      TextView maleTextView = rootView.findViewById(id);
      if (maleTextView == null) {
        break missingId;
      }

      id = 2131298846;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new DialogSexSelectBinding((LinearLayout) rootView, confirmTextView, maleTextView,
          titleTextView);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
