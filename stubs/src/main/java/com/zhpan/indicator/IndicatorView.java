// Stand-in for IndicatorView of the zhpan viewpager indicator library, which no registry serves: one
// slider per page in a row, the current page's slider wider and in the checked colour. While the pager
// scrolls (slide modes other than 0), width and colour pass gradually to the next slider.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zhpan.indicator.base.BaseIndicatorView;

public class IndicatorView extends BaseIndicatorView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The gap between two sliders equals the normal slider width. */
    private float gap() {
        return getNormalSlideWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = getPageSize();
        float width = pages <= 0 ? 0f
                : (pages - 1) * (getNormalSlideWidth() + gap()) + getCheckedSlideWidth();
        int desiredWidth = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(getSliderHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pages = getPageSize();
        if (pages <= 0) {
            return;
        }
        int current = getCurrentPosition();
        float progress = getSlideProgress();
        float normalWidth = getNormalSlideWidth();
        float checkedWidth = getCheckedSlideWidth();
        float height = getSliderHeight();
        float total = (pages - 1) * (normalWidth + gap()) + checkedWidth;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2f;
        // Any style other than the round rectangle draws square-cornered bars in this stub, while
        // the library draws round dots for its circle style.
        float corner = getIndicatorStyle() == STYLE_ROUND_RECT ? height / 2f : 0f;
        for (int i = 0; i < pages; i++) {
            float checkedShare;
            if (i == current) {
                checkedShare = 1f - progress;
            } else if (i == current + 1) {
                checkedShare = progress;
            } else {
                checkedShare = 0f;
            }
            float width = normalWidth + (checkedWidth - normalWidth) * checkedShare;
            mPaint.setColor(blend(getNormalColor(), getCheckedColor(), checkedShare));
            mRect.set(left, top, left + width, top + height);
            canvas.drawRoundRect(mRect, corner, corner, mPaint);
            left += width + gap();
        }
    }

    private static int blend(int from, int to, float share) {
        int a = Math.round(((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * share);
        int r = Math.round(((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * share);
        int g = Math.round(((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * share);
        int b = Math.round((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * share);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
