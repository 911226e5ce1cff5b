/*
 * Player variant that shows a remaining-time label and hides the voice toggle and the label
 * whenever playback is not running. The label is set to the full duration on prepare and to
 * duration minus position on each progress tick. setRemainTime lets a caller overwrite the text
 * directly until the next tick replaces it.
 */
package com.lorvivik.mwzs.ui.witget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZUtils;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.utils.LogUtils;

public class BtJzvdStd extends BaseJzvdStd {

    private static final String TAG                         = "BtStd";
    private TextView  tvRemainTime;

    public BtJzvdStd(Context context) {
        super(context);
    }

    public BtJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sl_jz_bt_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // The layout must already be inflated by super.init for this lookup to find the label.
        tvRemainTime = (TextView) findViewById(R.id.tv_remain_time);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        LogUtils.info(TAG, "onPrepared: duration:" + getDuration());
        tvRemainTime.setText(JZUtils.stringForTime(getDuration()));

    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);

        int progress1 = progress;
        int seekToManulPosition1 = seekToManulPosition;
        long mCurrentPosition1 = mCurrentPosition;
        long duration1 = duration;
        // With duration 120000 and position 45000, remainTime is 75000 ms, and that is what the
        // label shows.
        long remainTime = duration1 - position;

        LogUtils.info(TAG, "onProgressChanged:" + ("progress" + progress1 + ";seekToManulPosition:" + seekToManulPosition1 + ";mCurrentPosition:" + mCurrentPosition1 + ";duration:" + duration1 + ";stringForTime:" + JZUtils.stringForTime(remainTime)));

        tvRemainTime.setText(JZUtils.stringForTime(remainTime));

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();

        // Completion, reset and pause all hide both the label and the voice toggle; only
        // onStatePlaying shows them again.
        tvRemainTime.setVisibility(View.GONE);
        ivVoiceSwitch.setVisibility(View.GONE);

    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        ivVoiceSwitch.setVisibility(View.GONE);
        tvRemainTime.setVisibility(View.GONE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        LogUtils.info(TAG, "onStatePause:" + getDuration());
        ivVoiceSwitch.setVisibility(View.GONE);
        tvRemainTime.setVisibility(View.GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // The icon is re-read from the shared mute flag every time playback enters the playing
        // state.
        ivVoiceSwitch.setImageResource(voiceSwitch ? R.drawable.ic_video_voice_on : R.drawable.ic_video_voice_off);
        ivVoiceSwitch.setVisibility(View.VISIBLE);
        tvRemainTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
    }

    public void setRemainTime(String time) {
        // Requires init to have run, since tvRemainTime is only assigned there.
        tvRemainTime.setText(time);
    }

}
