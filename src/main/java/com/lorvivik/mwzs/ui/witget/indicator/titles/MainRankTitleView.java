/*
 * Extends the scaling tab title with an optional bold selected state, fixed at construction;
 * selection still scales and blends colour through the parent first.
 */
package com.lorvivik.mwzs.ui.witget.indicator.titles;

import android.content.Context;

/**
 * The rank tabs' title: scales like ScaleTransitionPagerTitleView and, when boldSelected, draws
 * the selected title bold.
 */
public class MainRankTitleView extends ScaleTransitionPagerTitleView {

    /**
     * When false, the title only scales and blends colour like ScaleTransitionPagerTitleView.
     */
    private final boolean boldSelected;

    public MainRankTitleView(Context context, float minScale) {
        // The two-argument form leaves bold off.
        this(context, minScale, false);
    }

    public MainRankTitleView(Context context, float minScale, boolean boldSelected) {
        super(context, minScale);
        this.boldSelected = boldSelected;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The flag is set after super, so the next draw shows the parent's scale and the bold text
        // together.
        if (boldSelected) {
            getPaint().setFakeBoldText(true);
            invalidate();
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (boldSelected) {
            getPaint().setFakeBoldText(false);
            invalidate();
        }
    }
}
