/*
 * Adds a bold state to a colour-blending tab title: the title's paint is set to fake bold when its
 * tab is selected and reset when it is deselected.
 */
package com.lorvivik.mwzs.ui.witget.indicator.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that is drawn bold while its page is selected.
 */
public class BoldPagerTitleView extends ColorTransitionPagerTitleView {

    public BoldPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The paint flag alone does not redraw the text, so each change is followed by invalidate.
        getPaint().setFakeBoldText(true);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        invalidate();
    }
}
