/*
 * Measure and layout walk the non-GONE children in order and apply one fit rule. The first child
 * needs its own width plus margins, and each later child needs the gap plus its width. Once one
 * child fails, the full flag drops every later child, even smaller ones. onMeasure sizes the
 * layout to the kept children only. onLayout repeats the test against the real width and gives
 * dropped children zero-size bounds. The layout-params overrides make every child carry
 * MarginLayoutParams, which both passes cast to.
 */
package com.lorvivik.mwzs.ui.witget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out from the start in a single line, with a small gap between them. A child
 * that no longer fits in the width is not shown, nor is any child after it, so the line never
 * wraps.
 */
public class SingleLineFlowLayout extends ViewGroup {

    /**
     * The gap is 4 dp, which is 8 px at density 2.
     */
    private final int gap;

    public SingleLineFlowLayout(Context context) {
        this(context, null);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width sets no limit, so every child is kept.
        boolean limited = widthMode != MeasureSpec.UNSPECIFIED;
        int used = 0;
        int height = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole width spec rather than the space left, so
            // it may be as wide as the parent. Whether it fits is decided afterwards.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // For example, with 200 available, a gap of 8 and widths 120, 70 and 30: the first
            // child needs 120. The second needs 120 + 8 + 70 = 198 and fits. The third needs 206 +
            // 30 = 236, so it and all later children are dropped.
            int needed = used == 0 ? childWidth : used + gap + childWidth;
            if (full || (limited && needed > available)) {
                full = true;
                continue;
            }
            used = needed;
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // Under AT_MOST, used never exceeds the available width, so the width of kept children
        // plus padding stays within the limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : used + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = x + lp.leftMargin;
            int childRight = childLeft + child.getMeasuredWidth();
            // The test is repeated here against the final width, which may differ from the width
            // offered while measuring.
            if (full || childRight > right) {
                // Laid out with no size, so the child that does not fit stays out of sight.
                full = true;
                child.layout(0, 0, 0, 0);
                continue;
            }
            int top = getPaddingTop() + lp.topMargin;
            child.layout(childLeft, top, childRight, top + child.getMeasuredHeight());
            // The next child starts after this child's right margin plus the gap.
            x = childRight + lp.rightMargin + gap;
        }
    }

    /**
     * With no params given, a child gets MarginLayoutParams, so the casts in onMeasure and
     * onLayout hold.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
