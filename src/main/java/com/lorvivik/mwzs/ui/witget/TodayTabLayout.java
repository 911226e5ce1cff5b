/*
 * Styles a sliding tab strip so the selected title is emphasized at 20dip bold while all other
 * titles stay at 14dip normal. Every constructor calls init, which sets colors and a tab-tap
 * listener. setViewPager adds a page-change listener that applies the same restyle on swipes, then
 * emphasizes tab 0. Both listeners loop over every tab, so only one title stays emphasized at a
 * time.
 */
package com.lorvivik.mwzs.ui.witget;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorvivik.mwzs.R;

public class TodayTabLayout extends SlidingTabLayout {
    public TodayTabLayout(Context context) {
        super(context);
        init();
    }

    public TodayTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TodayTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDividerColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        setTabSpaceEqual(false);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        setTabPadding(9);
        // With the indicator transparent and the divider transparent too, text size, weight and
        // color are the only cues for the selected tab.
        setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
        setTextSelectColor(ContextCompat.getColor(getContext(), R.color.text_color_title));
        setTextUnselectColor(ContextCompat.getColor(getContext(), R.color.text_color_tab_nor));

        // Tab select listener type from the bundled tab layout library
        setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each title is restyled, not just the tapped one, so the previous emphasis is
                // cleared; with 3 tabs and position 1, tab 1 gets 20dip bold and tabs 0 and 2 get
                // 14dip normal.
                for (int i = 0; i < getTabCount(); i++) {
                    getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP,i == position ? 20 : 14);
                    getTitleView(i).setTypeface(Typeface.defaultFromStyle(i == position ? Typeface.BOLD : Typeface.NORMAL));
                }
            }

            // Reselecting changes nothing, because the emphasis is already on that tab.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void setViewPager(ViewPager vp) {
        super.setViewPager(vp);

        // A swipe changes the page without a tab tap, so this listener repeats the restyle to keep
        // emphasis in step with the pager.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < getTabCount(); i++) {
                    getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP,i == position ? 20 : 14);
                    getTitleView(i).setTypeface(Typeface.defaultFromStyle(i == position ? Typeface.BOLD : Typeface.NORMAL));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Tab 0 is emphasized whatever the pager's current item is; the guard skips getTitleView
        // when the strip has no tabs.
        if (getTabCount() > 0) {
            getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
