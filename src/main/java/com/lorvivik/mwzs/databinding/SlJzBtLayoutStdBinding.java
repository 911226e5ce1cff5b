/*
 * Binds a layout with a RelativeLayout root and seventeen children looked up by id. Among them are
 * back images, a battery and time area, a top bar, a progress bar, a poster, replay and retry
 * controls, start controls, a frame container, a title and two time labels. inflate and
 * inflateAndAttach create the root view and pass it to bind, which resolves the children in a
 * fixed order and builds the binding. Binding is all or nothing: the first id that cannot be found
 * stops the lookups and raises an exception naming it.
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

public final class SlJzBtLayoutStdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backTinyButton;

  @NonNull
  public final ImageView batteryLevelImage;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  /**
   * Refers to the root view itself. bind fills it by casting rather than by id lookup, so it is
   * the same object as rootLayout.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView voiceSwitchImage;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RTextView remainTimeText;

  @NonNull
  public final TextView currentTimeText;

  private SlJzBtLayoutStdBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backButton, @NonNull ImageView backTinyButton,
      @NonNull ImageView batteryLevelImage, @NonNull LinearLayout batteryTimeLayout,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView voiceSwitchImage,
      @NonNull RelativeLayout topLayout, @NonNull ProgressBar loadingBar,
      @NonNull ImageView posterImage, @NonNull TextView replayText, @NonNull TextView retryText,
      @NonNull LinearLayout retryLayout, @NonNull ImageView startImage,
      @NonNull LinearLayout startLayout, @NonNull FrameLayout frameContainer,
      @NonNull TextView titleText, @NonNull RTextView remainTimeText,
      @NonNull TextView currentTimeText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.backTinyButton = backTinyButton;
    this.batteryLevelImage = batteryLevelImage;
    this.batteryTimeLayout = batteryTimeLayout;
    this.containerLayout = containerLayout;
    this.voiceSwitchImage = voiceSwitchImage;
    this.topLayout = topLayout;
    this.loadingBar = loadingBar;
    this.posterImage = posterImage;
    this.replayText = replayText;
    this.retryText = retryText;
    this.retryLayout = retryLayout;
    this.startImage = startImage;
    this.startLayout = startLayout;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.remainTimeText = remainTimeText;
    this.currentTimeText = currentTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SlJzBtLayoutStdBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent, and adding it stays under the caller's control below.
    View rootView = inflater.inflate(R.layout.sl_jz_bt_layout_std, parent, false);
    // When attached is true, parent must be non-null, and the view is added after inflation rather
    // than by the inflater.
    if (attached) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static SlJzBtLayoutStdBinding bind(@NonNull View rootView) {
    int id;
    // Each step first records its id in id, then searches. A null result breaks out with id still
    // naming the absent view, so later lookups never run.
    missingId: {
      id = R.id.back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTinyButton = rootView.findViewById(id);
      if (backTinyButton == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevelImage = rootView.findViewById(id);
      if (batteryLevelImage == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = rootView.findViewById(id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      // No lookup here: the root doubles as containerLayout, so this step cannot fail and leaves
      // id unchanged from the battery_time_layout lookup.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.iv_voice_switch;
      ImageView voiceSwitchImage = rootView.findViewById(id);
      if (voiceSwitchImage == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // loading is the seventh of the seventeen lookups. If it is absent, the six views already
      // found are discarded and the exception names R.id.loading.
      id = R.id.loading;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView posterImage = rootView.findViewById(id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = rootView.findViewById(id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryText = rootView.findViewById(id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView startImage = rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      // The view found under surface_container must be a FrameLayout. If the id resolves to
      // another view type, the assignment's implicit cast throws ClassCastException instead of
      // taking the missing-view path.
      id = R.id.surface_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The view under tv_remain_time must be an RTextView from the imported widget library, not a
      // plain TextView, for the same cast reason.
      id = R.id.tv_remain_time;
      RTextView remainTimeText = rootView.findViewById(id);
      if (remainTimeText == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView currentTimeText = rootView.findViewById(id);
      if (currentTimeText == null) {
        break missingId;
      }

      // Only reached after all seventeen lookups succeed. The arguments follow the constructor's
      // order, so the root is passed once as rootLayout and again as containerLayout.
      return new SlJzBtLayoutStdBinding((RelativeLayout) rootView, backButton, backTinyButton,
          batteryLevelImage, batteryTimeLayout, containerLayout, voiceSwitchImage, topLayout,
          loadingBar, posterImage, replayText, retryText, retryLayout, startImage, startLayout,
          frameContainer, titleText, remainTimeText, currentTimeText);
    }
    // For example, with every view present except video_current_time, id is
    // R.id.video_current_time here and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SlJzBtLayoutStdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, then binds, so the caller must add getRoot()
    // to a view tree itself.
    return inflateAndAttach(inflater, null, false);
  }
}
