package com.lorvivik.mwzs.ui.witget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvivik.mwzs.R;

/**
 * The player of the full-screen swipeable video list: a finished video starts over, as the page
 * keeps showing it until the user swipes on.
 */
public class TiktokJzvdStd extends BaseJzvdStd {

    public TiktokJzvdStd(Context context) {
        super(context);
    }

    public TiktokJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sl_jz_tiktok_layout_std;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        startVideo();
    }
}
