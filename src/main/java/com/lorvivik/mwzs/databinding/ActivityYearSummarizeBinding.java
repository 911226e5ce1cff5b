/*
 * Binds the activity_year_summarize layout, whose root is a FrameLayout, to a nested FrameLayout,
 * a RoundedImageView and a text view. The inflate overloads inflate detached, add the root to the
 * parent when asked, and call bind. bind constructs the binding only when all three ids resolve,
 * and otherwise throws a NullPointerException naming the first missing one.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorvivik.mwzs.R;

public final class ActivityYearSummarizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by id; it is distinct from rootView unless the root itself carries this id.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final TextView textView;

  private ActivityYearSummarizeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull RoundedImageView roundedImageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.roundedImageView = roundedImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYearSummarizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearSummarizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_year_summarize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearSummarizeBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup for the failure message.
    int id;
    missingId: {
      id = 2131296856;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131297174;
      RoundedImageView roundedImageView = rootView.findViewById(id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = 2131298573;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // even when all three children are found.
      return new ActivityYearSummarizeBinding((FrameLayout) rootView, contentFrame,
          roundedImageView, textView);
    }
    // Runs only after a break; getResourceName throws Resources.NotFoundException if the stored id
    // is not a defined resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
