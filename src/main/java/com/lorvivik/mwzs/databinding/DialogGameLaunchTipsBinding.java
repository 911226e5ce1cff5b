/*
 * Inflates a dialog layout whose root is a LinearLayout and collects a checkbox, a text view and
 * an RTextView from it into one object, so callers look each view up only once. Both inflate
 * overloads end in bind, which finds every view and calls the private constructor only after all
 * of them are present, so a returned binding never holds a null field. A caller that already has
 * an inflated tree can pass it straight to bind.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

/**
 * View binding for the dialog_game_launch_tips layout.
 */
public final class DialogGameLaunchTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RTextView rTextView;

  private DialogGameLaunchTipsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView textView, @NonNull RTextView rTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textView = textView;
    this.rTextView = rTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameLaunchTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout params from the XML have no parent to be resolved
    // against, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameLaunchTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's own root and not
    // the parent, which bind needs for its cast. With attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_game_launch_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameLaunchTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This id comes from the com.lihang library's R class, not this app's.
      id = com.lihang.R.id.checkbox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // A literal id, which must equal the text view's id in the layout. DialogGuideNotifyBinding
      // reads the same literal.
      id = 2131298271;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298450;
      RTextView rTextView = rootView.findViewById(id);
      if (rTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new DialogGameLaunchTipsBinding((LinearLayout) rootView, checkBox, textView,
          rTextView);
    }
    // id still holds the first id that failed, because each break leaves before the next
    // assignment. If that id has no resource name, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
