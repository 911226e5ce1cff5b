// Stand-in for the banner library's BannerViewPager (com.to.aboomy.banner), which no package registry
// serves here: a ViewPager whose swiping can be switched off, whose page scroll takes a set time, and
// which can draw overlapping pages with the current one on top.
package com.to.aboomy.banner;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class BannerViewPager extends ViewPager {
    private static final String TAG = "BannerViewPager";

    private boolean scrollable = true;
    private boolean overlapStyle;

    public BannerViewPager(Context context) {
        super(context);
    }

    /**
     * false stops the user from swiping; pages still change from code.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    /**
     * Sets ViewPager's own first-layout flag. While it is set, ViewPager jumps to a page without
     * scrolling; false lets the first setCurrentItem after attaching scroll smoothly.
     */
    public void setFirstLayoutToField(boolean firstLayout) {
        try {
            Field field = ViewPager.class.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.setBoolean(this, firstLayout);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "mFirstLayout not set", e);
        }
    }

    /**
     * Every page scroll started by the pager (not a finger drag) takes duration milliseconds.
     */
    public void setPagerScrollDuration(int duration) {
        try {
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, new FixedDurationScroller(getContext(), interpolator, duration));
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "scroll duration not set", e);
        }
    }

    /**
     * true when pages overlap (a negative page margin): the current page is then drawn last, over
     * its neighbours.
     */
    public void setOverlapStyle(boolean overlapStyle) {
        this.overlapStyle = overlapStyle;
        setChildrenDrawingOrderEnabled(overlapStyle);
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        if (!overlapStyle) {
            return super.getChildDrawingOrder(childCount, drawingPosition);
        }
        int current = currentChildIndex();
        if (current < 0) {
            return drawingPosition;
        }
        if (drawingPosition == childCount - 1) {
            return current;
        }
        return drawingPosition >= current ? drawingPosition + 1 : drawingPosition;
    }

    /**
     * The child whose left edge is nearest the visible left edge, i.e. the page now shown.
     */
    private int currentChildIndex() {
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        int visibleLeft = getScrollX() + getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(child.getLeft() - visibleLeft);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private static final class FixedDurationScroller extends Scroller {
        private final int duration;

        FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
