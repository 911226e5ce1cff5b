/*
 * Customizes the shared player base into a variant that keeps the start button hidden, keeps the
 * bottom progress bar visible and reports start, completion and error to one optional
 * OnStateListener. The player library delivers state changes as callbacks. Every override here
 * runs the base behaviour first and then adjusts the voice toggle or notifies the listener, so the
 * base's own UI update is applied before these changes.
 */
package com.lorvivik.mwzs.ui.witget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.utils.LogUtils;

/**
 * Description: 广告视频WdiggetView
 */
public class ADJzvdStd extends BaseJzvdStd {

    public ADJzvdStd(Context context) {
        super(context);
    }

    public ADJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void autoQuitFullscreen() {
        super.autoQuitFullscreen();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Simulates a tap on the blank area once the media is prepared, so the control overlay
        // toggles as if the user had touched the video.
        onClickUiToggle();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // The voice toggle is shown only while playing. Completion hides it but keeps its layout
        // space, because INVISIBLE is used rather than GONE.
        ivVoiceSwitch.setVisibility(View.INVISIBLE);
        // The listener is optional; with none set, completion only shows up in the UI.
        if (mOnStateListener != null) {
            mOnStateListener.onComplete();
        }

    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (mOnStateListener != null) {
            mOnStateListener.onError();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        ivVoiceSwitch.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Arms the auto-hide timer for the control overlay on every transition into playing.
        startDismissControlViewTimer();
        // Refreshes the icon from the static voiceSwitch flag, which another player instance may
        // have changed since init.
        ivVoiceSwitch.setImageResource(voiceSwitch ? R.drawable.ic_video_voice_on : R.drawable.ic_video_voice_off);
        ivVoiceSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
        // Hides the bottom control bar while the video is preparing to play.
        bottomContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        LogUtils.info("SLJzvdStd", String.format("width:%s;height%s", width, height));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_jz_layout_std;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);

        startButton.setVisibility(View.INVISIBLE);
        bottomProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // onStart fires after the base startVideo returns, even when the base shows the
        // mobile-data dialog instead of starting. So it means a start was requested, not that
        // playback began.
        if (mOnStateListener != null) {
            mOnStateListener.onStart();
        }
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Keeps the start button hidden after the library refreshes its image for the new state.
        startButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Single listener slot: setting a new one replaces the previous one, and null turns
     * notifications off.
     */
    private OnStateListener mOnStateListener;

    /**
     * 播放状态监听
     */
    public interface OnStateListener {
        /**
         * 开始播放
         */
        void onStart();

        /**
         * 播放完成
         */
        void onComplete();

        /**
         * 出现异常
         */
        void onError();
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        this.mOnStateListener = onStateListener;
    }

}
