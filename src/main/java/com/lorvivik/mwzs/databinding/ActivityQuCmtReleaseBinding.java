/*
 * Gives typed access to the views of the activity_qu_cmt_release layout: a rich-text editor, three
 * images, a function row, a switch, several labels, two styled text buttons and a divider. Callers
 * either inflate the layout through one of the two inflate methods or hand an existing view to
 * bind. Both routes end in bind, which looks up every required child by id and builds the holder
 * only when all of them are found. The root view must be a ConstraintLayout, and every field is
 * fixed once the constructor has stored it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.rich.RichEditor;

public final class ActivityQuCmtReleaseBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed ConstraintLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final RTextView buttonFirst;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final RTextView buttonSecond;

  @NonNull
  public final View divider;

  private ActivityQuCmtReleaseBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RichEditor editor, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull LinearLayout functionLayout,
      @NonNull SwitchButton switchButton, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull RTextView buttonFirst, @NonNull TextView textThird,
      @NonNull RTextView buttonSecond, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.editor = editor;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.functionLayout = functionLayout;
    this.switchButton = switchButton;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.buttonFirst = buttonFirst;
    this.textThird = textThird;
    this.buttonSecond = buttonSecond;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; this is the same
   * as calling inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityQuCmtReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuCmtReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent's type. Attaching separately afterwards means the inflater returns the layout root
    // itself rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_qu_cmt_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuCmtReleaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break id names exactly the view that
    // failed. The lookups run in a fixed order, so when several views are missing only the first
    // one in this order is reported.
    missingId: {
      id = 2131296744;
      RichEditor editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131297123;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131297168;
      ImageView imageThird = rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout functionLayout = rootView.findViewById(id);
      if (functionLayout == null) {
        break missingId;
      }

      id = 2131297967;
      SwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = 2131298237;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298395;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298411;
      RTextView buttonFirst = rootView.findViewById(id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = 2131298478;
      TextView textThird = rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131298610;
      RTextView buttonSecond = rootView.findViewById(id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = 2131298903;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; that
      // failure is separate from the missing-view check above.
      return new ActivityQuCmtReleaseBinding((ConstraintLayout) rootView, editor, imageFirst,
          imageSecond, imageThird, functionLayout, switchButton, textFirst, textSecond, buttonFirst,
          textThird, buttonSecond, divider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing function row would be reported roughly as com.lorvivik.mwzs:id/ll_function.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
