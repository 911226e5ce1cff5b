/*
 * Binds the four views of the activity_guide layout, rooted in a ConstraintLayout, to final
 * fields. inflate builds the layout and optionally adds it to a parent, then passes the root to
 * bind. bind finds skip_button, indicator, action_text and view_pager in that order and hands them
 * to the private constructor. The first one not found makes bind throw a NullPointerException with
 * its resource name.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;
import com.zhpan.indicator.IndicatorView;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView skipButton;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView skipButton,
      @NonNull IndicatorView indicator, @NonNull TextView actionText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.indicator = indicator;
    this.actionText = actionText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The manual add below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null lookup jumps to the throw with id holding that lookup's id. So if indicator and
    // view_pager are both missing, the message names indicator.
    missingId: {
      id = R.id.skip_button;
      RTextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with all four views found. A root that is not a ConstraintLayout makes this
      // cast throw ClassCastException.
      return new ActivityGuideBinding((ConstraintLayout) rootView, skipButton, indicator,
          actionText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
