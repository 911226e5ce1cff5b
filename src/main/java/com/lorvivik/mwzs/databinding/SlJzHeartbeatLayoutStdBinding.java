/*
 * Binds the sl_jz_heartbeat_layout_std layout to typed view fields, following the same path as the
 * other bindings. Inflation happens detached, attachment is optional and comes afterwards, and
 * bind resolves the views. This binding has no seek bar, fullscreen icon, bottom bar or total-time
 * text, and instead carries an RTextView for remaining time. The root is stored twice, as the
 * private root field and as the public container field, and both hold one object.
 */
package com.lorvivik.mwzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.lorvivik.mwzs.R;

public final class SlJzHeartbeatLayoutStdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  /**
   * Not looked up by ID. bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView voiceSwitchIcon;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView title;

  /**
   * Filled from R.id.tv_remain_time. Because the field is typed as RTextView, a plain TextView at
   * that ID would fail the assignment with a ClassCastException.
   */
  @NonNull
  public final RTextView remainTimeText;

  /**
   * Filled from R.id.video_current_time. This is the only time text here, since no current or
   * total text is bound.
   */
  @NonNull
  public final TextView videoCurrentTime;

  /**
   * bind passes the same object as rootLayout and container. Every other argument has already
   * passed a null check.
   */
  private SlJzHeartbeatLayoutStdBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull RelativeLayout container,
      @NonNull ImageView voiceSwitchIcon, @NonNull RelativeLayout topLayout,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView poster,
      @NonNull TextView replayText, @NonNull TextView retryButton,
      @NonNull LinearLayout retryLayout, @NonNull ImageView startButton,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout contentFrame,
      @NonNull TextView title, @NonNull RTextView remainTimeText,
      @NonNull TextView videoCurrentTime) {
    this.rootLayout = rootLayout;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.container = container;
    this.voiceSwitchIcon = voiceSwitchIcon;
    this.topLayout = topLayout;
    this.loadingProgress = loadingProgress;
    this.poster = poster;
    this.replayText = replayText;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.startButton = startButton;
    this.startLayout = startLayout;
    this.contentFrame = contentFrame;
    this.title = title;
    this.remainTimeText = remainTimeText;
    this.videoCurrentTime = videoCurrentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SlJzHeartbeatLayoutStdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given parent-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlJzHeartbeatLayoutStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the returned view is the layout's root and not the parent. Attaching
    // is then done explicitly.
    View root = inflater.inflate(R.layout.sl_jz_heartbeat_layout_std, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlJzHeartbeatLayoutStdBinding bind(@NonNull View rootView) {
    // Tracks the ID being tried, so that after a break it identifies the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = rootView.findViewById(id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = rootView.findViewById(id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root view. The cast throws
      // ClassCastException if the root is not a RelativeLayout, before any of the remaining IDs
      // are tried.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_voice_switch;
      ImageView voiceSwitchIcon = rootView.findViewById(id);
      if (voiceSwitchIcon == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = rootView.findViewById(id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The order of lookups decides which ID is reported: if both tv_remain_time and
      // video_current_time were missing, only tv_remain_time would appear in the message.
      id = R.id.tv_remain_time;
      RTextView remainTimeText = rootView.findViewById(id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = rootView.findViewById(id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // Reached only when all seventeen ID lookups succeed. rootView is cast again to fill the
      // private root field.
      return new SlJzHeartbeatLayoutStdBinding((RelativeLayout) rootView, back, backTiny,
          batteryLevel, batteryTimeLayout, container, voiceSwitchIcon, topLayout, loadingProgress,
          poster, replayText, retryButton, retryLayout, startButton, startLayout, contentFrame,
          title, remainTimeText, videoCurrentTime);
    }
    // getResourceName gives the entry's full resource name for the failing ID, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
