/*
 * Supplies one step of a guide overlay: an image view inflated from the shared guide layout
 * showing the first package picture, plus fixed anchor, fit-position and offset values that the
 * guide view reads to place it.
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

public class GuidePackage1Component implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null parent, so no parent layout params apply, and the cast requires the
        // layout's root to be an ImageView.
        ImageView ret = (ImageView) inflater.inflate(R.layout.guide_view, null);
        ret.setImageResource(R.drawable.guide_package_1);
        return ret;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Negative 5 dp turned into pixels for the screen density, so SLApp.context must be set
        // before this runs.
        return -DensityUtils.dp2px(SLApp.context, 5.0F);
    }
}
