/*
 * Binds the activity_integral_goods_detail layout: a SimpleMultiStateView root holding an image,
 * an action text and five plain texts. inflate creates the hierarchy and passes it to bind. bind
 * checks each ID in turn and either builds the binding or throws with the first missing ID's name.
 * stateView is the root itself rather than a looked-up view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityIntegralGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SimpleMultiStateView stateView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RTextView actionText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  private ActivityIntegralGoodsDetailBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ImageView image, @NonNull SimpleMultiStateView stateView,
      @NonNull TextView firstText, @NonNull RTextView actionText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.image = image;
    this.stateView = stateView;
    this.firstText = firstText;
    this.actionText = actionText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout parameters. The explicit addView below attaches the
    // root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_integral_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralGoodsDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a failed lookup leaves the missing view's ID here for the
    // message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so stateView and getRoot refer to the same view. A
      // root of any other type throws ClassCastException here.
      SimpleMultiStateView stateView = (SimpleMultiStateView) rootView;

      // The text fields are matched to differently numbered IDs: firstText to ninth_text,
      // secondText to tenth_text, thirdText to third_text, fourthText to eleventh_text and
      // fifthText to eighth_text.
      id = R.id.ninth_text;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_action_text;
      RTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tenth_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.eleventh_text;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.eighth_text;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      return new ActivityIntegralGoodsDetailBinding((SimpleMultiStateView) rootView, image,
          stateView, firstText, actionText, secondText, thirdText, fourthText, fifthText);
    }
    // Reached only after a break. It resolves the stored ID to its full resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
