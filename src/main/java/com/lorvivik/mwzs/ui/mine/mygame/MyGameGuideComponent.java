/*
 * Supplies a guide overlay step from its own layout with density-scaled offsets. It can also hold
 * one login click listener set by the caller.
 */
package com.lorvivik.mwzs.ui.mine.mygame;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.ui.witget.guide_view.Component;
import com.lorvivik.mwzs.utils.DensityUtils;

public class MyGameGuideComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_home_my_game, null);
    }

    @Override
    public int getXOffset() {
        return DensityUtils.dp2px(SLApp.context, 40.0F);
    }

    @Override
    public int getYOffset() {
        // Negated after conversion, so the offset is 4 dp in the negative direction at any
        // density.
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

    public interface OnLoginClickListener {
        void onLoginClick();
    }

    private OnLoginClickListener loginListener;

    /**
     * Each call replaces the stored listener, so the class keeps only the most recent one.
     */
    public void setOnLoginClickListener(OnLoginClickListener listener){
        this.loginListener = listener;
    }
}
