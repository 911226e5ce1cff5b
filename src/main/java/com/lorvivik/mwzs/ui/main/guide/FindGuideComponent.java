/*
 * Supplies a guide overlay step whose horizontal offset is chosen by the caller at construction.
 * Its view, anchor, fit position and vertical offset are fixed.
 */
package com.lorvivik.mwzs.ui.main.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;
import com.lorvivik.mwzs.utils.DensityUtils;

public class FindGuideComponent implements Component {


    /**
     * The constructor always overwrites this initial value.
     */
    private int xOffset = 0;

    public FindGuideComponent(int xOffset) {
        this.xOffset = xOffset;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_main_find, null);
    }

    @Override
    public int getXOffset() {
        // Returned unchanged, with no dp conversion, unlike the vertical offset.
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return -DensityUtils.dp2px(SLApp.context, 4.0F);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }
}
