/*
 * Binds the activity_game_speed_up_tag_filter layout, whose root is a SimpleMultiStateView. It
 * holds typed references to that layout's indicator, arrow and filter images, content frame, two
 * text views and the ViewPager. The inflate overloads inflate and call bind, and bind builds the
 * binding only when every required child is found. The root is stored both privately for getRoot
 * and as the public multiStateView.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityGameSpeedUpTagFilterBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * The same object as the root, not a separate child, because bind casts rootView for it.
   */
  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGameSpeedUpTagFilterBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull MagicIndicator indicator, @NonNull ImageView ivArrow, @NonNull ImageView ivFilter,
      @NonNull FrameLayout frameContent, @NonNull SimpleMultiStateView multiStateView,
      @NonNull TextView tvFirst, @NonNull TextView tvSecond, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivArrow = ivArrow;
    this.ivFilter = ivFilter;
    this.frameContent = frameContent;
    this.multiStateView = multiStateView;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameSpeedUpTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameSpeedUpTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes LayoutParams here. Attaching happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_game_speed_up_tag_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameSpeedUpTagFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // A missing child breaks out with id set to that child. Only success returns from within the
    // block.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FrameLayout frameContent = (FrameLayout) rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      // A cast of the root with no null check. A root of another type fails here with
      // ClassCastException before tv_first is searched.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = R.id.tv_first;
      TextView tvFirst = (TextView) rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = (TextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      // Checked last, so when several views are missing the error names the earliest one in this
      // order, starting from indicator.
      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast root fills both the root and multiStateView slots.
      return new ActivityGameSpeedUpTagFilterBinding((SimpleMultiStateView) rootView, indicator,
          ivArrow, ivFilter, frameContent, multiStateView, tvFirst, tvSecond, viewPager);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
