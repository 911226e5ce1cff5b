/*
 * Draws one filled rounded rectangle in the shadow colour with a paint shadow layer, inset from
 * its bounds so the blurred shadow fits inside them. setShadow configures the paint and keeps the
 * radius, offsets and corner radii. onBoundsChange builds the path from them, and draw only paints
 * that cached path. setShadow therefore needs to come before the bounds are set, since changing it
 * later does not rebuild the path until the bounds change again.
 */
package com.ruffian.library.widget.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class ShadowDrawable extends Drawable {
    private Path path = new Path();
    private RectF rect = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private float shadowRadius;
    private float radii[];
    private int shadowColor;
    private int shadowDx;
    private int shadowDy;

    private void updatePath(Rect b) {
        if (b == null) {
            b = getBounds();
        }
        // Each side moves in by the shadow radius plus the absolute offset on its axis: bounds
        // 0,0,200,100 with radius 10, dx 4 and dy 6 give a rectangle from (14,16) to (186,84). w
        // and x hold the left and right edges, y and z the top and bottom.
        float w = b.left + getShadowRadius() + Math.abs(shadowDx);
        float x = b.right - getShadowRadius() - Math.abs(shadowDx);
        float y = b.top + getShadowRadius() + Math.abs(shadowDy);
        float z = b.bottom - getShadowRadius() - Math.abs(shadowDy);
        rect.set(w, y, x, z);
        path.reset();
        // radii follows Path.addRoundRect: eight values, an x and a y radius for each corner,
        // starting top-left.
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    /**
     * Sets the shadow attributes, a radius = 0 will cancel the shadow.
     *
     * @param shadowColor  shadow colour
     * @param shadowRadius shadow radius
     * @param x            shadow x offset
     * @param y            shadow y offset
     */
    public void setShadow(int shadowColor, float shadowRadius, int x, int y, float[] radii) {
        this.shadowColor = shadowColor;
        this.radii = radii;
        this.shadowRadius = shadowRadius;
        this.shadowDx = x;
        this.shadowDy = y;
        // setColor also sets the paint's alpha, so a later setShadow overrides any value given to
        // setAlpha.
        paint.setColor(shadowColor);
        paint.setShadowLayer(this.shadowRadius, shadowDx, shadowDy, this.shadowColor);
    }

    /**
     * 绘制
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Empty or inverted bounds leave the previous path in place.
        if (bounds.right - bounds.left <= 0 || bounds.bottom - bounds.top <= 0) {
            return;
        }
        updatePath(bounds);
    }

    /**
     * @see Drawable#setAlpha(int)
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    /**
     * @see Drawable#setColorFilter(ColorFilter)
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * @see Drawable#getOpacity()
     */
    @Override
    public int getOpacity() {
        // Reported as translucent because the blurred shadow blends with whatever lies beneath it.
        return PixelFormat.TRANSLUCENT;
    }
}
