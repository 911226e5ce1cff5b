/*
 * Supplies a guide overlay step whose view comes from its own layout. It has no horizontal shift
 * and a vertical shift computed from screen density.
 */
package com.lorvivik.mwzs.ui.main.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;
import com.lorvivik.mwzs.utils.DensityUtils;

public class CommunityGuideComponent implements Component {


    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_main_community, null);
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Converts 4 dp to pixels before negating, so the offset is the same physical distance,
        // pointing negative, on any screen density.
        return -DensityUtils.dp2px(SLApp.context, 4.0F);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
