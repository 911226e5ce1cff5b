/*
 * Supplies a guide overlay step built from a shared image layout filled with its own drawable.
 * Both offsets are converted from dp, so they scale with screen density.
 */
package com.lorvivik.mwzs.ui.mine.mopan.addgame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;
import com.lorvivik.mwzs.utils.DensityUtils;

public class AddGameGuideComponent implements Component {


    @Override
    public View getView(LayoutInflater inflater) {
        // The cast requires this layout's root to be an ImageView; any other root throws
        // ClassCastException.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.guide_view, null);
        imageView.setImageResource(R.drawable.guide_mp_add);
        return imageView;
    }

    @Override
    public int getXOffset() {
        return DensityUtils.dp2px(SLApp.context, -16.0F);
    }

    @Override
    public int getYOffset() {
        return DensityUtils.dp2px(SLApp.context, -4.0F);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }
}
