/*
 * Gives typed access to the three children of the activity_question_feedback layout: a tab
 * indicator, an image and a view pager under a LinearLayout root. The inflate overloads create the
 * tree and pass it to bind, which can also wrap a tree created elsewhere. bind returns a holder
 * only when all three children are found, and otherwise throws naming the first missing one.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityQuestionFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityQuestionFeedbackBinding(@NonNull LinearLayout rootLayout,
      @NonNull MagicIndicator indicator, @NonNull ImageView imageView,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.imageView = imageView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityQuestionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root; the parent only shapes
    // its layout params, and attaching is done on the following line.
    View root = inflater.inflate(R.layout.activity_question_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id is assigned before each lookup so that a break leaves it pointing at the view that
    // was not found; the checks run indicator, then image, then pager.
    missingId: {
      id = 2131296970;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131297033;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityQuestionFeedbackBinding((LinearLayout) rootView, indicator, imageView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
