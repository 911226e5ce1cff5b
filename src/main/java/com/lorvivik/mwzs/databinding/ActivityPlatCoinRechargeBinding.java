/*
 * Gives typed access to the views of the activity_plat_coin_recharge layout. That layout holds
 * numbered groups of amount options, option rows and icons, beside single input, text, container
 * and button views. inflate builds the view tree and passes its root to bind. bind looks up each
 * child by id in a fixed order and, only when all are found, hands them to the private
 * constructor. The root must be a SimpleMultiStateView; it is stored both as the private root and
 * as the public stateView. A missing id ends bind with a NullPointerException that names it.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.PlatCoinAmountSelectView;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityPlatCoinRechargeBinding implements ViewBinding {
  /**
   * The same object as stateView; reached through getRoot.
   */
  @NonNull
  private final SimpleMultiStateView rootView;

  /**
   * amountOption1 to amountOption6 come from the ids amountOption1 to amountOption6 in the same
   * order. Each is checked separately, so a layout with only five options makes bind fail at
   * amountOption6.
   */
  @NonNull
  public final PlatCoinAmountSelectView amountOption1;

  @NonNull
  public final PlatCoinAmountSelectView amountOption2;

  @NonNull
  public final PlatCoinAmountSelectView amountOption3;

  @NonNull
  public final PlatCoinAmountSelectView amountOption4;

  @NonNull
  public final PlatCoinAmountSelectView amountOption5;

  @NonNull
  public final PlatCoinAmountSelectView amountOption6;

  @NonNull
  public final LinearLayout amountLayout;

  /**
   * Bound from et_amount, not from an id that matches the field name.
   */
  @NonNull
  public final REditText amountInput;

  @NonNull
  public final FrameLayout progressContainer;

  /**
   * icon1Image to icon4Image come from iv_icon_1 to iv_icon_4. The number in each field name
   * matches the number in its id.
   */
  @NonNull
  public final ImageView icon1Image;

  @NonNull
  public final ImageView icon2Image;

  @NonNull
  public final ImageView icon3Image;

  @NonNull
  public final ImageView icon4Image;

  /**
   * methodOption1 to methodOption4 are bound to option_1 to option_4. Searching the layout for the
   * field names therefore finds nothing.
   */
  @NonNull
  public final RLinearLayout methodOption1;

  @NonNull
  public final RLinearLayout methodOption2;

  @NonNull
  public final RLinearLayout methodOption3;

  @NonNull
  public final RLinearLayout methodOption4;

  @NonNull
  public final TextView balanceText;

  /**
   * Bound from rtv_submit.
   */
  @NonNull
  public final RTextView submitButton;

  /**
   * Not looked up by id; bind assigns the root itself, so this equals getRoot().
   */
  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView agreementText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityPlatCoinRechargeBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull PlatCoinAmountSelectView amountOption1,
      @NonNull PlatCoinAmountSelectView amountOption2,
      @NonNull PlatCoinAmountSelectView amountOption3,
      @NonNull PlatCoinAmountSelectView amountOption4,
      @NonNull PlatCoinAmountSelectView amountOption5,
      @NonNull PlatCoinAmountSelectView amountOption6, @NonNull LinearLayout amountLayout,
      @NonNull REditText amountInput, @NonNull FrameLayout progressContainer,
      @NonNull ImageView icon1Image, @NonNull ImageView icon2Image, @NonNull ImageView icon3Image,
      @NonNull ImageView icon4Image, @NonNull RLinearLayout methodOption1,
      @NonNull RLinearLayout methodOption2, @NonNull RLinearLayout methodOption3,
      @NonNull RLinearLayout methodOption4, @NonNull TextView balanceText,
      @NonNull RTextView submitButton, @NonNull SimpleMultiStateView stateView,
      @NonNull TextView tipText, @NonNull TextView agreementText) {
    this.rootView = rootView;
    this.amountOption1 = amountOption1;
    this.amountOption2 = amountOption2;
    this.amountOption3 = amountOption3;
    this.amountOption4 = amountOption4;
    this.amountOption5 = amountOption5;
    this.amountOption6 = amountOption6;
    this.amountLayout = amountLayout;
    this.amountInput = amountInput;
    this.progressContainer = progressContainer;
    this.icon1Image = icon1Image;
    this.icon2Image = icon2Image;
    this.icon3Image = icon3Image;
    this.icon4Image = icon4Image;
    this.methodOption1 = methodOption1;
    this.methodOption2 = methodOption2;
    this.methodOption3 = methodOption3;
    this.methodOption4 = methodOption4;
    this.balanceText = balanceText;
    this.submitButton = submitButton;
    this.stateView = stateView;
    this.tipText = tipText;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatCoinRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no parent to turn them into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatCoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so bind
    // always starts from the same detached root.
    View root = inflater.inflate(R.layout.activity_plat_coin_recharge, parent, false);
    // Needs a non-null parent when attachToParent is true; a null one throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatCoinRechargeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The lookup order decides which id is reported when several are absent. A layout missing both
    // et_amount and tv_tip reports et_amount, because the block exits at the first failure.
    missingId: {
      id = R.id.amountOption1;
      PlatCoinAmountSelectView amountOption1 = rootView.findViewById(id);
      if (amountOption1 == null) {
        break missingId;
      }

      id = R.id.amountOption2;
      PlatCoinAmountSelectView amountOption2 = rootView.findViewById(id);
      if (amountOption2 == null) {
        break missingId;
      }

      id = R.id.amountOption3;
      PlatCoinAmountSelectView amountOption3 = rootView.findViewById(id);
      if (amountOption3 == null) {
        break missingId;
      }

      id = R.id.amountOption4;
      PlatCoinAmountSelectView amountOption4 = rootView.findViewById(id);
      if (amountOption4 == null) {
        break missingId;
      }

      id = R.id.amountOption5;
      PlatCoinAmountSelectView amountOption5 = rootView.findViewById(id);
      if (amountOption5 == null) {
        break missingId;
      }

      id = R.id.amountOption6;
      PlatCoinAmountSelectView amountOption6 = rootView.findViewById(id);
      if (amountOption6 == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      LinearLayout amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.et_amount;
      REditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      ImageView icon1Image = rootView.findViewById(id);
      if (icon1Image == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView icon2Image = rootView.findViewById(id);
      if (icon2Image == null) {
        break missingId;
      }

      id = R.id.iv_icon_3;
      ImageView icon3Image = rootView.findViewById(id);
      if (icon3Image == null) {
        break missingId;
      }

      id = R.id.iv_icon_4;
      ImageView icon4Image = rootView.findViewById(id);
      if (icon4Image == null) {
        break missingId;
      }

      id = R.id.option_1;
      RLinearLayout methodOption1 = rootView.findViewById(id);
      if (methodOption1 == null) {
        break missingId;
      }

      id = R.id.option_2;
      RLinearLayout methodOption2 = rootView.findViewById(id);
      if (methodOption2 == null) {
        break missingId;
      }

      id = R.id.option_3;
      RLinearLayout methodOption3 = rootView.findViewById(id);
      if (methodOption3 == null) {
        break missingId;
      }

      id = R.id.option_4;
      RLinearLayout methodOption4 = rootView.findViewById(id);
      if (methodOption4 == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of another type throws a ClassCastException
      // here, after the seventeen lookups above have succeeded.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Swapping two arguments of
      // the same type, such as two icon views, would still compile but would bind the wrong views.
      return new ActivityPlatCoinRechargeBinding((SimpleMultiStateView) rootView, amountOption1,
          amountOption2, amountOption3, amountOption4, amountOption5, amountOption6, amountLayout,
          amountInput, progressContainer, icon1Image, icon2Image, icon3Image, icon4Image,
          methodOption1, methodOption2, methodOption3, methodOption4, balanceText, submitButton,
          stateView, tipText, agreementText);
    }
    // Uses the id from the step that failed; getResourceName gives its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
