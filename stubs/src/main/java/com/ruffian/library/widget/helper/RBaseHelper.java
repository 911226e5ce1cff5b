// Stand-in for the background helper of the RWidgetHelper library (com.ruffian.library.widget), which no
// registry serves. Every R-widget hands one out through getHelper(); the app sets colours, border and
// corners on it at run time, and each setter rebuilds the view's background at once: a GradientDrawable
// (normal colour, border, corners), or the normal drawable the app gave, plus a disabled-state variant
// when an "unable" colour was set, joined in a StateListDrawable.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;

public class RBaseHelper {

    protected final View mView;

    private int mBackgroundColorNormal;
    private int mBackgroundColorUnable;
    private boolean mHasBackgroundColorUnable;
    private Drawable mBackgroundDrawableNormal;

    private int mBorderColorNormal;
    private boolean mHasBorderColor;
    /** -1 until the app sets a width; a border colour alone then draws a 1dp border. */
    private int mBorderWidthNormal = -1;

    private float mCornerTopLeft;
    private float mCornerTopRight;
    private float mCornerBottomRight;
    private float mCornerBottomLeft;

    public RBaseHelper(View view) {
        mView = view;
    }

    public int getBackgroundColorNormal() {
        return mBackgroundColorNormal;
    }

    /** Fills the normal state with this colour; it replaces a normal drawable set before. */
    public void setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        mBackgroundDrawableNormal = null;
        updateBackground();
    }

    /** Colour of the disabled state (view.isEnabled() == false). */
    public void setBackgroundColorUnable(int color) {
        mBackgroundColorUnable = color;
        mHasBackgroundColorUnable = true;
        updateBackground();
    }

    /** Shows this drawable in the normal state instead of the colour; null goes back to the colour. */
    public void setBackgroundDrawableNormal(Drawable drawable) {
        mBackgroundDrawableNormal = drawable;
        updateBackground();
    }

    public int getBorderColorNormal() {
        return mBorderColorNormal;
    }

    public void setBorderColorNormal(int color) {
        mBorderColorNormal = color;
        mHasBorderColor = true;
        updateBackground();
    }

    public int getBorderWidthNormal() {
        if (mBorderWidthNormal >= 0) {
            return mBorderWidthNormal;
        }
        return mHasBorderColor ? Math.round(dp(1f)) : 0;
    }

    /** Border width in pixels; 0 hides the border. */
    public void setBorderWidthNormal(int width) {
        mBorderWidthNormal = Math.max(0, width);
        updateBackground();
    }

    /** Border width in pixels, rounded to whole pixels. */
    public void setBorderWidthNormal(float width) {
        setBorderWidthNormal(Math.round(width));
    }

    /** The same radius, in pixels, on all four corners. */
    public void setCornerRadius(float radius) {
        mCornerTopLeft = radius;
        mCornerTopRight = radius;
        mCornerBottomRight = radius;
        mCornerBottomLeft = radius;
        updateBackground();
    }

    public float getCorner_bottom_left() {
        return mCornerBottomLeft;
    }

    public void setCorner_bottom_left(float radius) {
        mCornerBottomLeft = radius;
        updateBackground();
    }

    public float getCorner_bottom_right() {
        return mCornerBottomRight;
    }

    public void setCorner_bottom_right(float radius) {
        mCornerBottomRight = radius;
        updateBackground();
    }

    private void updateBackground() {
        Drawable normal = mBackgroundDrawableNormal != null
                ? mBackgroundDrawableNormal : createShape(mBackgroundColorNormal);
        if (!mHasBackgroundColorUnable) {
            mView.setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_enabled}, createShape(mBackgroundColorUnable));
        states.addState(new int[]{}, normal);
        mView.setBackground(states);
    }

    private GradientDrawable createShape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadii(new float[]{
                mCornerTopLeft, mCornerTopLeft,
                mCornerTopRight, mCornerTopRight,
                mCornerBottomRight, mCornerBottomRight,
                mCornerBottomLeft, mCornerBottomLeft});
        int borderWidth = getBorderWidthNormal();
        if (borderWidth > 0) {
            shape.setStroke(borderWidth, mBorderColorNormal);
        }
        return shape;
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mView.getResources().getDisplayMetrics());
    }
}
