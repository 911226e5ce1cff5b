/*
 * Binds the apply-rebate layout: a LinearLayout root with an input field, a submit button and
 * eight text views. inflate builds the tree from R.layout.activity_apply_rebate and bind finds
 * each child by id. bind stops at the first absent child and throws NullPointerException with its
 * resource name. Otherwise it passes all ten children and the root to the private constructor.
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

public final class ActivityApplyRebateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  /**
   * bind assigns findViewById's result to REditText, so a view of another class under this id
   * throws ClassCastException rather than returning null.
   */
  @NonNull
  public final REditText inputEdit;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RTextView submitButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * Only stores references. Its parameter order differs from bind's lookup order, which starts
   * with inputEdit and submitButton.
   */
  private ActivityApplyRebateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountText, @NonNull TextView balanceText, @NonNull REditText inputEdit,
      @NonNull TextView feeText, @NonNull TextView noteText, @NonNull TextView ruleText,
      @NonNull TextView timeText, @NonNull RTextView submitButton, @NonNull TextView tipText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.inputEdit = inputEdit;
    this.feeText = feeText;
    this.noteText = noteText;
    this.ruleText = ruleText;
    this.timeText = timeText;
    this.submitButton = submitButton;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyRebateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes become layout params only when the
    // view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done by hand below. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_apply_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyRebateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // For example, if only feeText and ruleText are missing, the block is left at feeText with
      // id set to its value, and ruleText is never looked up.
      id = 2131296778;
      REditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = 2131298195;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131298366;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131298544;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2131298547;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = 2131298641;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131298643;
      TextView ruleText = rootView.findViewById(id);
      if (ruleText == null) {
        break missingId;
      }

      id = 2131298672;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298695;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131298745;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups pass. Another root type throws
      // ClassCastException here.
      return new ActivityApplyRebateBinding((LinearLayout) rootView, amountText, balanceText,
          inputEdit, feeText, noteText, ruleText, timeText, submitButton, tipText, titleText);
    }
    // A failed lookup ends here. getResourceName needs the id to exist in the app's resources, or
    // it throws Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
