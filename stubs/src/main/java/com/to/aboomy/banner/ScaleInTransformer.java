// Stand-in for the banner library's ScaleInTransformer (com.to.aboomy.banner), which no package registry
// serves here: shrinks the pages beside the current one, so the current page stands out.
package com.to.aboomy.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    /**
     * position is the page's distance from the current page in page widths: 0 is full size, and
     * one page away or more is MIN_SCALE, shrunk towards the current page's side.
     */
    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        page.setPivotY(page.getHeight() / 2f);
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - distance * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (position < 0) {
            page.setPivotX(width);
        } else if (position > 0) {
            page.setPivotX(0);
        } else {
            page.setPivotX(width / 2f);
        }
    }
}
