/*
 * Binds the activity_mine_integral layout, whose root is a ConstraintLayout, to eight typed view
 * fields. inflate builds the tree and calls bind. bind looks up each child by ID in turn and
 * creates the binding only when all are present, else throws a NullPointerException naming the
 * first missing ID.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

/**
 * Created only through bind, so a constructed instance always holds all eight child views.
 */
public final class ActivityMineIntegralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final RTextView signButton;

  @NonNull
  public final RTextView exchangeButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView integralText;

  /**
   * Stores references only; bind guarantees each argument is non-null before calling this.
   */
  private ActivityMineIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView arrowImage, @NonNull ImageView iconImage,
      @NonNull StatusBarView statusBarView, @NonNull RTextView signButton,
      @NonNull RTextView exchangeButton, @NonNull TextView balanceText,
      @NonNull TextView integralText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.statusBarView = statusBarView;
    this.signButton = signButton;
    this.exchangeButton = exchangeButton;
    this.balanceText = balanceText;
    this.integralText = integralText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind, while a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_mine_integral, parent, false);
    // Manual attach; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineIntegralBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still naming that lookup, which the code after the
    // block reports.
    missingId: {
      id = 2131296687;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView arrowImage = (ImageView) rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBarView = (StatusBarView) rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131298433;
      TextView balanceText = (TextView) rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2131298644;
      TextView integralText = (TextView) rootView.findViewById(id);
      if (integralText == null) {
        break missingId;
      }

      id = 2131298759;
      RTextView signButton = (RTextView) rootView.findViewById(id);
      if (signButton == null) {
        break missingId;
      }

      id = 2131298767;
      RTextView exchangeButton = (RTextView) rootView.findViewById(id);
      if (exchangeButton == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast to ConstraintLayout throws
      // ClassCastException if the layout root has another type.
      return new ActivityMineIntegralBinding((ConstraintLayout) rootView, dividerView, arrowImage,
          iconImage, statusBarView, signButton, exchangeButton, balanceText, integralText);
    }
    // Turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
