/*
 * Common base for the app's players on top of JzvdStd. It adds a mute toggle shared by all
 * instances, a mobile-data confirmation before starting, and its own start and pause handling for
 * the start control. The static voiceSwitch flag is the single source of the sound setting:
 * changeVoice flips it, and onPrepared and syncVoiceSwitch push it to the current media engine
 * through volumeSwitch. startVideo checks isAllowAutoPlay and the network type before delegating
 * to the library, and clickStart routes both fresh starts and replays through it. Subclasses rely
 * on init having set ivVoiceSwitch before their own init code runs.
 */
package com.lorvivik.mwzs.ui.witget.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.common.CommonExtensionsKt;
import com.lorvivik.mwzs.ui.base.dialog.ConfirmDialog;
import com.lorvivik.mwzs.utils.LogUtils;
import com.lorvivik.mwzs.utils.sp.AppSettings;

public class BaseJzvdStd extends JzvdStd {

    private static final String VOLUME_CHANGED_ACTION       = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE    = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String TAG                         = "BaseJzvdStd";
    /**
     * Shared by every player in the process, so muting one makes the next prepared player start
     * muted too; false means muted.
     */
    public static        boolean voiceSwitch                = false;    //static 代表全局
    /**
     * Read once when the class loads. Later changes to the stored setting reach startVideo only if
     * this field is reassigned.
     */
    public static        boolean isAllowAutoPlay            = AppSettings.INSTANCE.isAllowAutoPlay();
    private              long    onStatePreparingStayTime   = 0;
    public               ImageView ivVoiceSwitch;
    private              Handler   mHandler = new Handler();

    public BaseJzvdStd(Context context) {
        super(context);
    }

    public BaseJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void release(){
        // After this call, startVideo no longer skips the Wi-Fi check.
        isAllowAutoPlay = false;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Listener and image setup need the views inflated by super.init, so they must come after
        // it.
        findViewById(R.id.iv_voice_switch).setOnClickListener(v -> changeVoice());
        ivVoiceSwitch = (ImageView) findViewById(R.id.iv_voice_switch);
        // The icon starts in sync with the shared flag, so a player created after muting elsewhere
        // shows the muted icon.
        ivVoiceSwitch.setImageResource(voiceSwitch ? R.drawable.ic_video_voice_on : R.drawable.ic_video_voice_off);
        // SAVE_PROGRESS is a static library flag, so turning it on here applies to every player
        // once any of these is initialised.
        Jzvd.SAVE_PROGRESS = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.fullscreen) {
            LogUtils.info(TAG, "onClick: fullscreen button");
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        LogUtils.info(TAG, "click blank");
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void onInfo(int what, final int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        // Reapplies the shared mute state now that the media is prepared. volumeSwitch does
        // nothing while mediaInterface is null.
        volumeSwitch(voiceSwitch);

    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        LogUtils.info(TAG, "onStateAutoComplete");

    }

    @Override
    public void onStateError() {
        super.onStateError();
        LogUtils.info(TAG, "onStateError");
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        LogUtils.info(TAG, "onStateNormal");
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        LogUtils.info(TAG, "onStatePause");
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        LogUtils.info(TAG, "onStatePlaying");

    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 10000);
        LogUtils.info(TAG, "onStatePreparing");
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        LogUtils.info(TAG, "Seek position ");
    }

    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        // The library's own touch handling always runs first. Its return value is ignored, and
        // false is returned so the touch is not reported as consumed here.
        super.onTouch(v, event);
        int id = v.getId();
        switch (id) {
            case R.id.surface_container:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // mChangePosition and mChangeVolume are library flags; here they are read
                        // at finger-up only for logging.
                        if (mChangePosition) {
                            LogUtils.info(TAG, "Touch screen seek position");
                        }
                        if (mChangeVolume) {
                            LogUtils.info(TAG, "Touch screen change volume");
                        }
                        break;
                }
                break;
        }
        return false;
    }

    /**
     * 不显示库自带的WiFi提示
     */
    @Override
    public void showWifiDialog() {
    }

    /**
     * 在非Wifi模式提示客户使用流量播放中
     */
    @Override
    public void startVideo() {
        //处理非wifi下播放
        if (!isAllowAutoPlay) {
            // With auto-play not allowed, the dialog appears only when a network is up and it is
            // not Wi-Fi. On Wi-Fi, or with no network at all, playback starts directly.
            if (CommonExtensionsKt.isNetworkAvailable(getContext()) && !CommonExtensionsKt.isWifiConnected(getContext())) {
                //提示客户使用流量播放
                showConfirmDialog();
            } else {
                // The start is skipped without notice when no media engine class is set.
                if (mediaInterfaceClass != null) {
                    super.startVideo();
                }
            }
        } else {
            // When auto-play is allowed, the network type is not checked at all.
            if (mediaInterfaceClass != null) {
                super.startVideo();
            }
        }
    }

    private void showConfirmDialog() {
        // The cast needs this view to have an Activity context; any other context type throws
        // ClassCastException here. Playback starts only from the OK listener.
        new ConfirmDialog.ConfirmBuilder((Activity) getContext()).withMessage("当前非WiFi网络环境，播放将消耗手机流量，是否继续播放？").withOkText("流量播放").withOkClickListener(v -> {
            // The network is checked again when OK is tapped, so the toast appears only if the
            // device is still on a non-Wi-Fi connection.
            if (!CommonExtensionsKt.isWifiConnected(getContext())) {
                if (CommonExtensionsKt.isNetworkAvailable(getContext())) {
                    CommonExtensionsKt.showToast("使用流量播放中~");
                }
            }
            if (mediaInterfaceClass != null) {
                super.startVideo();
            }
        }).show();
    }

    private void changeVoice() {
        // Flips the global flag that every player reads. Only this instance's icon and volume
        // change now; other instances refresh when their own onPrepared or syncVoiceSwitch runs.
        voiceSwitch = !voiceSwitch;
        LogUtils.info(TAG, "hasVoice:" + voiceSwitch);
        ivVoiceSwitch.setImageResource(voiceSwitch ? R.drawable.ic_video_voice_on : R.drawable.ic_video_voice_off);
        volumeSwitch(voiceSwitch);
    }

    private void volumeSwitch(boolean hasVoice) {
        if (mediaInterface != null) {
            // Both stereo channels get the same value, 1 for sound on and 0 for muted; with no
            // media engine nothing happens.
            mediaInterface.setVolume(hasVoice ? 1f : 0f, !hasVoice ? 0f : 1f);
        }
    }

    /**
     * Pushes the shared flag to this instance's icon and engine without waiting for a new prepare.
     */
    public void syncVoiceSwitch() {
        LogUtils.info(TAG, "sync:" + voiceSwitch);
        ivVoiceSwitch.setImageResource(voiceSwitch ? R.drawable.ic_video_voice_on : R.drawable.ic_video_voice_off);
        volumeSwitch(voiceSwitch);
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
        LogUtils.info(TAG, "auto Fullscreen");
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        // Hides the library's replay label on completion for every subclass.
        replayTextView.setVisibility(GONE);
        LogUtils.info(TAG, "changeUiToComplete");
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        LogUtils.info(TAG, "changeUiToNormal");
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        LogUtils.info(TAG, "changeUiToPlayingShow");
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        LogUtils.info(TAG, "changeUiToPreparing");
    }

    public interface onVoiceSwitchClickListener {
        void onClick();
    }

    @Override
    protected void clickStart() {
        LogUtils.info(TAG, "STATE:" + state);
        // Guards against a missing source: with no data source, an empty URL map or no current
        // URL, it shows the no-URL toast and does nothing else.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }

        // Both a fresh start and a replay after completion go through this class's startVideo, so
        // the Wi-Fi check applies to each.
        if (state == Jzvd.STATE_NORMAL) {
            startVideo();
        } else if (state == Jzvd.STATE_AUTO_COMPLETE) {
            startVideo();
        } else if (state == Jzvd.STATE_PLAYING) {
            String tip = "pauseVideo [" + this.hashCode() + "] ";
            // Pause and resume call the engine directly and then fire the state callback, so
            // subclass overrides for pause and playing still run. Other states, such as preparing
            // or error, match no branch, and the click does nothing.
            mediaInterface.pause();
            onStatePause();
        } else if (state == Jzvd.STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

}
