/*
 * Holds typed references to fourteen views of the dialog_mp_resource_reward layout. They are an
 * input field, five MpRewordIntegralView items, two images, a content container, submit and cancel
 * buttons, and three text views. inflate builds the tree unattached, optionally adds it to parent,
 * and passes the root to bind. bind searches the root for the fourteen children in a fixed order
 * and throws NullPointerException naming the first one not found, so a returned holder has no null
 * field. The holder keeps nothing but these final references.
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
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.mine.mopan.detail.info.MpRewordIntegralView;

public final class DialogMpResourceRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText inputEdit;

  @NonNull
  public final MpRewordIntegralView integralOne;

  @NonNull
  public final MpRewordIntegralView integralTwo;

  @NonNull
  public final MpRewordIntegralView integralThree;

  @NonNull
  public final MpRewordIntegralView integralFour;

  @NonNull
  public final MpRewordIntegralView integralFive;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RLinearLayout contentLayout;

  @NonNull
  public final RTextView submitButton;

  @NonNull
  public final RTextView cancelButton;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  private DialogMpResourceRewardBinding(@NonNull LinearLayout rootView,
      @NonNull REditText inputEdit, @NonNull MpRewordIntegralView integralOne,
      @NonNull MpRewordIntegralView integralTwo, @NonNull MpRewordIntegralView integralThree,
      @NonNull MpRewordIntegralView integralFour, @NonNull MpRewordIntegralView integralFive,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull RLinearLayout contentLayout, @NonNull RTextView submitButton,
      @NonNull RTextView cancelButton, @NonNull TextView pointsText, @NonNull TextView hintText,
      @NonNull TextView titleText) {
    // The private constructor only stores references; bind is the only place that builds a holder.
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.integralOne = integralOne;
    this.integralTwo = integralTwo;
    this.integralThree = integralThree;
    this.integralFour = integralFour;
    this.integralFive = integralFive;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.pointsText = pointsText;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMpResourceRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the caller to place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMpResourceRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so parent only supplies layout
    // params. The explicit addView does the attach, and it throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_mp_resource_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMpResourceRewardBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups run in field order. The first null exits the block with break, so later views are
    // not searched and no holder is built.
    missingId: {
      id = R.id.input_edit;
      REditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      // integral_one to integral_five bind to five separate fields, and a layout lacking any one
      // of them fails the whole bind.
      id = R.id.integral_one;
      MpRewordIntegralView integralOne = rootView.findViewById(id);
      if (integralOne == null) {
        break missingId;
      }

      id = R.id.integral_two;
      MpRewordIntegralView integralTwo = rootView.findViewById(id);
      if (integralTwo == null) {
        break missingId;
      }

      id = R.id.integral_three;
      MpRewordIntegralView integralThree = rootView.findViewById(id);
      if (integralThree == null) {
        break missingId;
      }

      id = R.id.integral_four;
      MpRewordIntegralView integralFour = rootView.findViewById(id);
      if (integralFour == null) {
        break missingId;
      }

      id = R.id.integral_five;
      MpRewordIntegralView integralFive = rootView.findViewById(id);
      if (integralFive == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      // contentLayout is an RLinearLayout child found by id, separate from the LinearLayout root.
      id = R.id.layout_content;
      RLinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The submit button is found by a numeric id rather than a named R field.
      id = 2131298505;
      RTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // pointsText is bound to the tv_integral_hint id, while hintText below uses tv_hint.
      id = R.id.tv_integral_hint;
      TextView pointsText = rootView.findViewById(id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The title text is also found by a numeric id.
      id = 2131298798;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout with another root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogMpResourceRewardBinding((LinearLayout) rootView, inputEdit, integralOne,
          integralTwo, integralThree, integralFour, integralFive, firstImage, secondImage,
          contentLayout, submitButton, cancelButton, pointsText, hintText, titleText);
    }
    // getResourceName maps the saved id to its resource name for the message. An id with no
    // resource entry makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
