/*
 * Builds the guide overlay step for the second package picture and gives the guide view its fixed
 * anchor and fit-position values. It also supplies density-scaled offsets of -10 dp horizontally
 * and +5 dp vertically.
 */
package com.lorvivik.mwzs.installer.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;
import com.lorvivik.mwzs.utils.DensityUtils;

/**
 * @Description guideview component
 */

public class GuidePackage2Component implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        ImageView ret = (ImageView) inflater.inflate(R.layout.guide_view, null);
        // Unlike the other package steps, this sets the picture as the background, so it is drawn
        // stretched to the view's bounds rather than scaled as image content.
        ret.setBackgroundResource(R.drawable.guide_package_2);
        return ret;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        // dp2px converts through SLApp.context, which must already be set.
        return -DensityUtils.dp2px(SLApp.context, 10.0F);
    }

    @Override
    public int getYOffset() {
        return DensityUtils.dp2px(SLApp.context, 5.0F);
    }
}
