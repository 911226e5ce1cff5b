package com.lorvivik.mwzs.ui.witget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvivik.mwzs.R;

/**
 * The video player of the "heartbeat" game cards, with the cards' control layout.
 */
public class HeartbeatJzvdStd extends BaseJzvdStd {

    public HeartbeatJzvdStd(Context context) {
        super(context);
    }

    public HeartbeatJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sl_jz_heartbeat_layout_std;
    }
}
