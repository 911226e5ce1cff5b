/*
 * Gives typed access to the views of the sl_jz_layout_std layout. It has the same twenty-one child
 * views, field names and lookup order as the game detail binding, except that the fullscreen icon
 * comes from R.id.fullscreen and not R.id.iv_fullscreen. Callers either go through one of the two
 * inflate overloads, which both end in bind, or pass an existing tree to bind. bind either returns
 * a fully populated instance or throws, naming the first ID it could not find.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.lorvivik.mwzs.R;

public final class SlJzLayoutStdBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot. It is the very view passed to bind, cast to
   * RelativeLayout.
   */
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

  @NonNull
  public final AppCompatSeekBar bottomSeekProgress;

  /**
   * Filled from R.id.current.
   */
  @NonNull
  public final TextView currentTime;

  /**
   * Filled from R.id.fullscreen. A layout that declares only iv_fullscreen fails here.
   */
  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final ImageView voiceSwitchIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Filled from R.id.layout_top and typed as a RelativeLayout, unlike the bottom bar, which is a
   * LinearLayout.
   */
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

  /**
   * Filled from R.id.surface_container.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView title;

  /**
   * Filled from R.id.total.
   */
  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * Private, so instances come only from bind, which hands over twenty-two checked, non-null
   * views.
   */
  private SlJzLayoutStdBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull AppCompatSeekBar bottomSeekProgress,
      @NonNull TextView currentTime, @NonNull ImageView fullscreenIcon,
      @NonNull ImageView voiceSwitchIcon, @NonNull LinearLayout bottomLayout,
      @NonNull RelativeLayout topLayout, @NonNull ProgressBar loadingProgress,
      @NonNull ImageView poster, @NonNull TextView replayText, @NonNull TextView retryButton,
      @NonNull LinearLayout retryLayout, @NonNull ImageView startButton,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout contentFrame,
      @NonNull TextView title, @NonNull TextView totalTime, @NonNull TextView videoCurrentTime) {
    this.rootLayout = rootLayout;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomSeekProgress = bottomSeekProgress;
    this.currentTime = currentTime;
    this.fullscreenIcon = fullscreenIcon;
    this.voiceSwitchIcon = voiceSwitchIcon;
    this.bottomLayout = bottomLayout;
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
    this.totalTime = totalTime;
    this.videoCurrentTime = videoCurrentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Satisfies ViewBinding by returning the root cast in bind.
    return rootLayout;
  }

  @NonNull
  public static SlJzLayoutStdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false: the root gets no parent LayoutParams and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlJzLayoutStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root. When a parent is given, it is
    // used only to build LayoutParams.
    View root = inflater.inflate(R.layout.sl_jz_layout_std, parent, false);
    // parent must be non-null when this is true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlJzLayoutStdBinding bind(@NonNull View rootView) {
    // Records the ID under lookup. When a check breaks out of the labeled block, this value is
    // what gets reported.
    int id;
    // The checks run in a fixed order and stop at the first null. For example, a tree missing
    // R.id.poster and R.id.title reports only poster, since title is never reached.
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

      id = R.id.bottom_seek_progress;
      AppCompatSeekBar bottomSeekProgress = rootView.findViewById(id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.current;
      TextView currentTime = rootView.findViewById(id);
      if (currentTime == null) {
        break missingId;
      }

      // This lookup is the only one that differs from the game detail binding, which uses
      // R.id.iv_fullscreen at this point.
      id = R.id.fullscreen;
      ImageView fullscreenIcon = rootView.findViewById(id);
      if (fullscreenIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice_switch;
      ImageView voiceSwitchIcon = rootView.findViewById(id);
      if (voiceSwitchIcon == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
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

      id = R.id.total;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = rootView.findViewById(id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new SlJzLayoutStdBinding((RelativeLayout) rootView, back, backTiny, batteryLevel,
          batteryTimeLayout, bottomSeekProgress, currentTime, fullscreenIcon, voiceSwitchIcon,
          bottomLayout, topLayout, loadingProgress, poster, replayText, retryButton, retryLayout,
          startButton, startLayout, contentFrame, title, totalTime, videoCurrentTime);
    }
    // The numeric ID is turned into its resource name, so the NullPointerException message reads
    // as the missing view's name, not as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
