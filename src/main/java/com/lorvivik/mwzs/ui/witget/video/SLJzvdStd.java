package com.lorvivik.mwzs.ui.witget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvivik.mwzs.R;

/**
 * The app's general video player (posts, video pages, previews) with its own control layout.
 */
public class SLJzvdStd extends BaseJzvdStd {

    public SLJzvdStd(Context context) {
        super(context);
    }

    public SLJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sl_jz_layout_std;
    }
}
