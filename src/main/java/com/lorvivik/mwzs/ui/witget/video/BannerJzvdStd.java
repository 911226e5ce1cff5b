/*
 * Player variant for banner slots that shows a countdown of remaining playback time and tells a
 * host listener when automatic advancing is allowed. canAutoPlay(false) is sent on preparing,
 * playing and reset to normal. canAutoPlay(true) is sent on pause, error and completion, and
 * completion also calls onStateAutoComplete after it. onPrepared fills the remaining-time label
 * with the full duration, and every progress tick updates it.
 */
package com.lorvivik.mwzs.ui.witget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.utils.LogUtils;

public class BannerJzvdStd extends BaseJzvdStd {

    private static final String TAG = "BannerJzvdStd";
    
    private TextView                 tvRemainTime;
    private OnBannerAutoPlayListener mOnBannerAutoPlayListener;

    public BannerJzvdStd(Context context) {
        super(context);
    }

    public BannerJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sl_jz_bt_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // Must run after super.init, which inflates the layout from getLayoutId; that layout holds
        // tv_remain_time.
        tvRemainTime = (TextView) findViewById(R.id.tv_remain_time);
        //视频填满控件
        Jzvd.setVideoImageDisplayType(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        LogUtils.info(TAG, "onPrepared: duration:" + getDuration());
        // Before the first progress tick, the label shows the whole duration, for example 95000 ms
        // for a clip of that length.
        tvRemainTime.setText(JZUtils.stringForTime(getDuration()));

    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);

        int progress1 = progress;
        int seekToManulPosition1 = seekToManulPosition;
        long mCurrentPosition1 = mCurrentPosition;
        long duration1 = duration;
        // Remaining time is duration minus the current position, in milliseconds. At position
        // 30000 of 95000, the label shows 65000 ms.
        long remainTime = duration1 - position;

        LogUtils.info(TAG, "onProgressChanged:" + ("progress" + progress1 + ";seekToManulPosition:" + seekToManulPosition1 + ";mCurrentPosition:" + mCurrentPosition1 + ";duration:" + duration1 + ";stringForTime:" + JZUtils.stringForTime(remainTime)));

        tvRemainTime.setText(JZUtils.stringForTime(remainTime));

    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        ivVoiceSwitch.setVisibility(View.GONE);
        if (mOnBannerAutoPlayListener != null) {
            // canAutoPlay(true) is sent before onStateAutoComplete, so the host already knows it
            // may advance when the completion callback arrives.
            mOnBannerAutoPlayListener.canAutoPlay(true);
            mOnBannerAutoPlayListener.onStateAutoComplete();
        }
        LogUtils.info(TAG, "onStateAutoComplete");
        // Completion hides both the start button and the countdown; onStatePlaying makes the
        // countdown visible again.
        startButton.setVisibility(View.GONE);
        tvRemainTime.setVisibility(View.GONE);

    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (mOnBannerAutoPlayListener != null) {
            mOnBannerAutoPlayListener.canAutoPlay(true);
        }
        LogUtils.info(TAG, "onStateError");

    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        ivVoiceSwitch.setVisibility(View.GONE);
        if (mOnBannerAutoPlayListener != null) {
            // A reset to normal blocks auto-advance, the same as preparing and playing do.
            mOnBannerAutoPlayListener.canAutoPlay(false);
        }
        LogUtils.info(TAG, "onStateNormal");
        startButton.setVisibility(View.GONE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        ivVoiceSwitch.setVisibility(View.GONE);
        if (mOnBannerAutoPlayListener != null) {
            // Pausing allows auto-advance again and hides the countdown along with the voice
            // toggle.
            mOnBannerAutoPlayListener.canAutoPlay(true);
        }
        LogUtils.info(TAG, "onStatePause");
        startButton.setVisibility(View.GONE);
        tvRemainTime.setVisibility(View.GONE);

    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        ivVoiceSwitch.setImageResource(voiceSwitch ? R.drawable.ic_video_voice_on : R.drawable.ic_video_voice_off);
        ivVoiceSwitch.setVisibility(View.VISIBLE);
        LogUtils.info(TAG, "onStatePlaying");
        if (mOnBannerAutoPlayListener != null) {
            mOnBannerAutoPlayListener.canAutoPlay(false);
        }
        // Brings back the countdown that pause or completion hid.
        tvRemainTime.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (mOnBannerAutoPlayListener != null) {
            // Preparing blocks auto-advance, so the host does not move on while the video is
            // loading.
            mOnBannerAutoPlayListener.canAutoPlay(false);
        }
        LogUtils.info(TAG, "onStatePreparing");
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
        LogUtils.info(TAG, "onStatePreparingPlaying");
    }

    /**
     * Replaces any earlier listener; null stops all auto-play notifications.
     */
    public void setBannerAutoPlayListener(OnBannerAutoPlayListener bannerAutoPlayListener) {
        this.mOnBannerAutoPlayListener = bannerAutoPlayListener;
    }

    /**
     * canAutoPlay tells the host whether it may move on by itself. onStateAutoComplete is sent
     * only after playback runs to the end.
     */
    public interface OnBannerAutoPlayListener {
        void canAutoPlay(boolean canAutoPlay);

        void onStateAutoComplete();
    }
}
