/*
 * Binds the activity_heartbeat layout, which has a SimpleMultiStateView root holding an image, two
 * plain views, a RelativeLayout, four text views and a ViewPager2. inflate creates the layout and
 * passes its root to bind. bind resolves each field by id in declaration order and throws a
 * NullPointerException naming the first missing id. The multiStateView field is the root itself
 * rather than a looked-up child, so it and getRoot return the same view.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.state.SimpleMultiStateView;

public final class ActivityHeartbeatBinding implements ViewBinding {
  @NonNull
  private final SimpleMultiStateView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SimpleMultiStateView multiStateView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHeartbeatBinding(@NonNull SimpleMultiStateView rootView,
      @NonNull ImageView imageView, @NonNull View placeholderView, @NonNull View dividerView,
      @NonNull RelativeLayout relativeLayout, @NonNull SimpleMultiStateView multiStateView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull TextView statusText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.placeholderView = placeholderView;
    this.dividerView = dividerView;
    this.relativeLayout = relativeLayout;
    this.multiStateView = multiStateView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SimpleMultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartbeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartbeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and is added to parent afterwards only when
    // attachToParent is true, so a null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.activity_heartbeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartbeatBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so on break id still holds the one that failed.
    // For example, if titleText is missing, id equals R.id.titleText and the message ends with
    // that resource's name.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      // This cast runs after the first four lookups, so a layout missing one of those views
      // reports the missing id before any ClassCastException from a wrong root type.
      SimpleMultiStateView multiStateView = (SimpleMultiStateView) rootView;

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityHeartbeatBinding((SimpleMultiStateView) rootView, imageView, placeholderView,
          dividerView, relativeLayout, multiStateView, titleText, subtitleText, timeText, statusText,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
