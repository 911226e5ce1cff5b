// Stand-in for BaseRatingBar of the willy SimpleRatingBar library (com.willy.ratingbar), which no
// registry serves: a row of five drawn stars, filled up to the rating (a part-filled star for a
// fraction). A touch picks a whole number of stars, never fewer than the minimum; every change of the
// rating is reported to the OnRatingChangeListener, with fromUser telling a touch from a call.
// The app's layouts set no library attributes, so none are read.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private static final int FILLED_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFE0E0E0;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mDefaultStarSize;
    private final float mStarPadding;

    private float mRating;
    private float mMinimumStars;
    private float mRatingAtTouchDown;
    private OnRatingChangeListener mListener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultStarSize = dp(20f);
        mStarPadding = dp(4f);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    /** The rating never goes below this number of stars; a lower rating is raised to it at once. */
    public void setMinimumStars(float minimumStars) {
        mMinimumStars = Math.max(0f, Math.min(NUM_STARS, minimumStars));
        if (mRating < mMinimumStars) {
            setRating(mMinimumStars, false);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    private void setRating(float rating, boolean fromUser) {
        float clamped = Math.max(mMinimumStars, Math.min(NUM_STARS, rating));
        if (clamped == mRating) {
            return;
        }
        mRating = clamped;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChange(this, mRating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) Math.ceil(NUM_STARS * mDefaultStarSize + (NUM_STARS - 1) * mStarPadding)
                + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(mDefaultStarSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    /** Stars fill the height, unless five of them would not fit in the width. */
    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (NUM_STARS - 1) * mStarPadding)
                / NUM_STARS;
        return Math.max(0f, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0f) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (size + mStarPadding);
            buildStar(left, top, size);
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStarPath, mPaint);
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                mPaint.setColor(FILLED_COLOR);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            double angle = Math.toRadians(-90 + point * 36);
            float radius = point % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (point == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    /** Whole stars up to the touched one: a touch on the third star gives 3. */
    private float ratingAt(float x) {
        float size = starSize();
        if (size <= 0f) {
            return mRating;
        }
        float offset = x - getPaddingLeft();
        return (float) Math.ceil(offset / (size + mStarPadding));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mRatingAtTouchDown = mRating;
                showRating(ratingAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                showRating(ratingAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                float picked = Math.max(mMinimumStars, Math.min(NUM_STARS, ratingAt(event.getX())));
                mRating = mRatingAtTouchDown;
                setRating(picked, true);
                invalidate();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                showRating(mRatingAtTouchDown);
                return true;
            default:
                return true;
        }
    }

    /** Shows the stars under the finger while it moves; the listener hears only the final pick. */
    private void showRating(float rating) {
        mRating = Math.max(mMinimumStars, Math.min(NUM_STARS, rating));
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
