/*
 * Binds the activity_install_type layout, a NestedScrollView root whose bound children are two
 * RelativeLayouts, two image views and a MediumBoldTextView title. inflate builds the layout and
 * passes its root to bind. bind finds the five children by id in order and throws a
 * NullPointerException naming the first one missing; it can also wrap a view inflated elsewhere.
 * Every field is a child found by id, and only getRoot returns the scroll view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.MediumBoldTextView;

public final class ActivityInstallTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final MediumBoldTextView titleText;

  private ActivityInstallTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull MediumBoldTextView titleText) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag, not the inflater, decides whether the root is added; with true and
    // a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_install_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallTypeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so the code after the block reports exactly the view
    // that was not found. For example, with firstLayout missing, the message names the resource
    // for R.id.firstLayout.
    missingId: {
      id = R.id.firstImageView;
      ImageView firstImageView = rootView.findViewById(id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageView secondImageView = rootView.findViewById(id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      RelativeLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      RelativeLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      // The title field is filled from R.id.installTitleText, and the view found must be a
      // MediumBoldTextView.
      id = R.id.installTitleText;
      MediumBoldTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after every lookup succeeds, so a wrong root type
      // shows up as ClassCastException rather than as a missing-id message.
      return new ActivityInstallTypeBinding((NestedScrollView) rootView, firstImageView,
          secondImageView, firstLayout, secondLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
