/*
 * Supplies one guide overlay piece: the guide_view layout exactly as inflated, with no image set,
 * anchor 4 and fit position 32. Its x offset is minus 26 dp and its y offset is 2 dp, both turned
 * into pixels by DensityUtils with the application context.
 */
package com.lorvivik.mwzs.ui.game.detail.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;
import com.lorvivik.mwzs.utils.DensityUtils;

public class BlankGuideComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_view, null);
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return -DensityUtils.dpToPx(SLApp.context, 26.0F);
    }

    @Override
    public int getYOffset() {
        return DensityUtils.dpToPx(SLApp.context, 2.0F);
    }
}
