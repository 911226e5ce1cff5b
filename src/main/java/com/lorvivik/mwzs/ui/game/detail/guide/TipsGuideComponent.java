/*
 * Supplies a guide overlay piece: the guide_view layout, which must inflate to an ImageView,
 * showing the guide_game_tips drawable. It uses anchor 2, fit position 32 and no x offset. The y
 * offset converts 5 dp to pixels first and negates the result afterwards, so any rounding happens
 * before the sign.
 */
package com.lorvivik.mwzs.ui.game.detail.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;
import com.lorvivik.mwzs.utils.DensityUtils;

public class TipsGuideComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        ImageView iv = (ImageView) inflater.inflate(R.layout.guide_view, null);
        iv.setImageResource(R.drawable.guide_game_tips);
        return iv;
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
        return -DensityUtils.dpToPx(SLApp.context, 5.0F);
    }
}
