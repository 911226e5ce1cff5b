/*
 * Supplies one guide overlay step: a view inflated from its own layout, plus constant anchor,
 * fit-position and offset values that the guide widget uses to place it.
 */
package com.lorvivik.mwzs.ui.home.recommend.newgame;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;

public class NewGameGuideComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // No parent root is given, so the inflated view comes back unattached.
        return inflater.inflate(R.layout.guide_main_recommend_new_game_yy, null);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    // Offsets here are returned as-is, without dp conversion
    @Override
    public int getXOffset() {
        return -18;
    }

    @Override
    public int getYOffset() {
        return -6;
    }
}
