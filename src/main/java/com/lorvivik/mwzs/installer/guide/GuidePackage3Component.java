/*
 * Builds the guide overlay step for the third package picture. It uses the same anchor and
 * fit-position values as the second step, with offsets of -5 dp horizontally and +5 dp vertically.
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
 * @Description custom guide component
 */

public class GuidePackage3Component implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        ImageView ret = (ImageView) inflater.inflate(R.layout.guide_view, null);
        // The picture is set as image content, like the first step and unlike the second.
        ret.setImageResource(R.drawable.guide_package_3);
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
        // Half the horizontal shift of the second step, converted for screen density.
        return -DensityUtils.dp2px(SLApp.context, 5.0F);
    }

    @Override
    public int getYOffset() {
        return DensityUtils.dp2px(SLApp.context, 5.0F);
    }
}
