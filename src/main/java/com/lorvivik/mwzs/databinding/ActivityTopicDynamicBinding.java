/*
 * Binds the child views of the activity_topic_dynamic layout, whose root must be a LinearLayout,
 * to typed final fields. Inflation goes through inflateWithParent to bind, which finds five
 * children by ID in order and throws a NullPointerException naming the first one not found.
 * Otherwise the private constructor stores the five views with the root.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.StatusBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTopicDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final FrameLayout layoutOther;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTopicDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ImageView ivEdit,
      @NonNull FrameLayout layoutOther, @NonNull StatusBarView statusBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivEdit = ivEdit;
    this.layoutOther = layoutOther;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Having no parent means nothing is attached, and the root's own layout_ attributes are not
    // turned into layout params.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDynamicBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root. Attaching is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_topic_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDynamicBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skips the return and reaches the exception, with id
    // holding that lookup's ID.
    missingId: {
      id = 2131296970;
      MagicIndicator indicator = (MagicIndicator) rootView.findViewById(2131296970);
      if (indicator == null) {
        break missingId;
      }

      id = 2131297121;
      ImageView ivEdit = (ImageView) rootView.findViewById(2131297121);
      if (ivEdit == null) {
        break missingId;
      }

      id = 2131297688;
      FrameLayout layoutOther = (FrameLayout) rootView.findViewById(2131297688);
      if (layoutOther == null) {
        break missingId;
      }

      id = 2131297948;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(2131297948);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131298906;
      ViewPager viewPager = (ViewPager) rootView.findViewById(2131298906);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups have succeeded.
      return new ActivityTopicDynamicBinding((LinearLayout) rootView, indicator, ivEdit, layoutOther,
          statusBar, viewPager);
    }
    // For example, if the viewPager lookup returns null, id holds its ID and getResourceName
    // supplies the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
