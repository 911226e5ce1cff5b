/*
 * Inflates or wraps the dialog_miui_check layout and binds five views, including a
 * MediumBoldTextView and two RTextView buttons, under a LinearLayout root. Both inflate overloads
 * end in bind, which is the only caller of the private constructor. A returned binding therefore
 * always has all five views; if one is absent, bind throws with that view's resource name.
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
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class DialogMiuiCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under id tv_rule, the same id DialogIntegralRuleBinding reads into
   * ruleView.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final MediumBoldTextView miuiVersionView;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final RTextView openDevButton;

  @NonNull
  public final TextView tutorialView;

  private DialogMiuiCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull MediumBoldTextView miuiVersionView, @NonNull RTextView actionButton,
      @NonNull RTextView openDevButton, @NonNull TextView tutorialView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.miuiVersionView = miuiVersionView;
    this.actionButton = actionButton;
    this.openDevButton = openDevButton;
    this.tutorialView = tutorialView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiuiCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiuiCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so that parent only provides layout params; attachToParent true
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_miui_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiuiCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run tv_rule, tv_mi_miui_ver, btn_action, tv_open_dev_model, tv_operate_tutorial; if
    // btn_action and tv_operate_tutorial are both absent, the message names btn_action.
    missingId: {
      id = R.id.tv_rule;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_mi_miui_ver;
      // findViewById's generic result is cast to MediumBoldTextView at this assignment, so a view
      // of another class under tv_mi_miui_ver throws ClassCastException during bind.
      MediumBoldTextView miuiVersionView = rootView.findViewById(id);
      if (miuiVersionView == null) {
        break missingId;
      }

      id = R.id.btn_action;
      RTextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tv_open_dev_model;
      RTextView openDevButton = rootView.findViewById(id);
      if (openDevButton == null) {
        break missingId;
      }

      id = R.id.tv_operate_tutorial;
      TextView tutorialView = rootView.findViewById(id);
      if (tutorialView == null) {
        break missingId;
      }

      return new DialogMiuiCheckBinding((LinearLayout) rootView, titleView, miuiVersionView,
          actionButton, openDevButton, tutorialView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
