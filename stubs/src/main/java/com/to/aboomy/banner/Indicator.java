// Stand-in for the banner library's Indicator (com.to.aboomy.banner), which no package registry serves
// here: a page indicator that a banner adds to itself and feeds with page events (by data index).
package com.to.aboomy.banner;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public interface Indicator extends ViewPager.OnPageChangeListener {

    /**
     * Called with the number of data pages whenever the banner gets new data.
     */
    void initIndicatorCount(int pagerCount);

    View getView();

    /**
     * Where the banner places getView() inside itself.
     */
    RelativeLayout.LayoutParams getParams();
}
