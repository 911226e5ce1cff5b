/*
 * Wraps one inflated instance of the sl_jz_tiktok_layout_std layout and holds typed, non-null
 * references to twenty of its views plus the root RelativeLayout. Callers either use one of the
 * inflate overloads, which both end in bind, or call bind on a view tree they already have. bind
 * looks up each view by id in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws with the resource name of the first missing id. Fields are
 * assigned once in the private constructor, so a binding never changes which views it points at.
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

public final class SlJzTiktokLayoutStdBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to RelativeLayout, so the layout's
   * root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView backTinyImage;

  @NonNull
  public final ImageView batteryLevelImage;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  /**
   * Bound to the view with id bottom_seek_progress.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Bound to id current, which is separate from videoCurrentTimeText, bound to id
   * video_current_time.
   */
  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final ImageView voiceSwitchImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final LinearLayout startLayout;

  /**
   * Bound to id thumb and typed only as FrameLayout.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView videoCurrentTimeText;

  /**
   * Private so that instances come only from bind, after every view has been found; each argument
   * is stored unchanged in the field of the same name.
   */
  private SlJzTiktokLayoutStdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView backTinyImage, @NonNull ImageView batteryLevelImage,
      @NonNull LinearLayout batteryTimeLayout, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView currentTimeText, @NonNull ImageView voiceSwitchImage,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout topLayout,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView posterImage,
      @NonNull TextView replayText, @NonNull TextView retryButton,
      @NonNull LinearLayout retryLayout, @NonNull ImageView startImage,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout frameLayout,
      @NonNull TextView titleText, @NonNull TextView totalTimeText,
      @NonNull TextView videoCurrentTimeText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backTinyImage = backTinyImage;
    this.batteryLevelImage = batteryLevelImage;
    this.batteryTimeLayout = batteryTimeLayout;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.voiceSwitchImage = voiceSwitchImage;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.loadingProgress = loadingProgress;
    this.posterImage = posterImage;
    this.replayText = replayText;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.startImage = startImage;
    this.startLayout = startLayout;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.totalTimeText = totalTimeText;
    this.videoCurrentTimeText = videoCurrentTimeText;
  }

  /**
   * Returns the same RelativeLayout that bind received, so adding it to a container shows the
   * whole layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlJzTiktokLayoutStdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlJzTiktokLayoutStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with a parent and true, LayoutInflater returns the
    // parent instead of the inflated root, and bind would then search from the wrong view. The
    // parent is still used to generate layout params.
    View root = inflater.inflate(R.layout.sl_jz_tiktok_layout_std, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlJzTiktokLayoutStdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Success always returns from inside this labeled block; control reaches the code after it
    // only through a break, with id holding the id whose lookup came back null.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view of another class under this id therefore fails with ClassCastException, not
      // with the missing-view message.
      ImageView backImage = rootView.findViewById(R.id.back);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTinyImage = rootView.findViewById(R.id.back_tiny);
      if (backTinyImage == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevelImage = rootView.findViewById(R.id.battery_level);
      if (batteryLevelImage == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = rootView.findViewById(R.id.battery_time_layout);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      AppCompatSeekBar seekBar = rootView.findViewById(R.id.bottom_seek_progress);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.current;
      TextView currentTimeText = rootView.findViewById(R.id.current);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.iv_voice_switch;
      ImageView voiceSwitchImage = rootView.findViewById(R.id.iv_voice_switch);
      if (voiceSwitchImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout bottomLayout = rootView.findViewById(R.id.layout_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout topLayout = rootView.findViewById(R.id.layout_top);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loadingProgress = rootView.findViewById(R.id.loading);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView posterImage = rootView.findViewById(R.id.poster);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = rootView.findViewById(R.id.replay_text);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryButton = rootView.findViewById(R.id.retry_btn);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(R.id.retry_layout);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView startImage = rootView.findViewById(R.id.start);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(R.id.start_layout);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.thumb;
      FrameLayout frameLayout = rootView.findViewById(R.id.thumb);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(R.id.title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.total;
      TextView totalTimeText = rootView.findViewById(R.id.total);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTimeText = rootView.findViewById(R.id.video_current_time);
      if (videoCurrentTimeText == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind was given a root of another
      // type, even after all child lookups have succeeded.
      return new SlJzTiktokLayoutStdBinding((RelativeLayout) rootView, backImage, backTinyImage,
          batteryLevelImage, batteryTimeLayout, seekBar, currentTimeText, voiceSwitchImage,
          bottomLayout, topLayout, loadingProgress, posterImage, replayText, retryButton,
          retryLayout, startImage, startLayout, frameLayout, titleText, totalTimeText,
          videoCurrentTimeText);
    }
    // Example: if the poster lookup fails, id is R.id.poster and getResourceName yields a
    // package:id/poster style name. The message names only that first absent view, and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
