/*
 * Describes one guide overlay step for the home top type area: an image inflated from guide_view,
 * plus the anchor, fit position and offsets for the guide_view Component host.
 */
package com.lorvivik.mwzs.ui.home.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;
import com.lorvivik.mwzs.utils.DensityUtils;

public class HomeTopTypeGuide implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        ImageView imageView = (ImageView) inflater.inflate(R.layout.guide_view, null);
        imageView.setImageResource(R.drawable.guide_home_top_type);
        return imageView;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getXOffset() {
        // Both offsets negate a dp value converted to pixels through the app context, so their
        // size scales with screen density.
        return -DensityUtils.dp2px(SLApp.context,10.0F);
    }

    @Override
    public int getYOffset() {
        return -DensityUtils.dp2px(SLApp.context,4.0F);
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
}
