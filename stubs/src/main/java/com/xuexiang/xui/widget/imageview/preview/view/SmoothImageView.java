// Stand-in for XUI (com.xuexiang.xui), which no package registry serves: the zoomable image of the
// preview. Zoom and taps come from the served PhotoView library; this adds the zoom-in/zoom-out between
// the thumbnail's place and the full view, and drag-down-to-close.
package com.xuexiang.xui.widget.imageview.preview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.xuexiang.xui.widget.imageview.photoview.PhotoViewAttacher;

import uk.co.senab.photoview.PhotoView;

public class SmoothImageView extends PhotoView {

    private static final long DURATION = 300;
    private static final float NORMAL_SCALE = 1f;

    public enum Status {
        /** The zoom-in has ended: the image fills the view. */
        STATE_IN,
        /** The zoom-out has ended: the image is back at the thumbnail. */
        STATE_OUT
    }

    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    /** The background's opacity, 0 to 255, while the image zooms or is dragged. */
    public interface OnAlphaChangeListener {
        void onAlphaChange(int alpha);
    }

    /** The image was dragged far enough to close the preview. */
    public interface OnTransformOutListener {
        void onTransformOut();
    }

    private final int touchSlop;
    private Rect thumbRect;
    private boolean dragEnabled;
    private float sensitivity;
    private OnAlphaChangeListener alphaChangeListener;
    private OnTransformOutListener transformOutListener;
    private PhotoViewAttacher.OnViewTapListener viewTapListener;
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;

    private float downX;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the image can be dragged down to close, and how far (a fraction of the height) closes it. */
    public void setDrag(boolean enabled, float sensitivity) {
        this.dragEnabled = enabled;
        this.sensitivity = sensitivity;
    }

    /** Where the thumbnail sits on screen; the zoom-in starts and the zoom-out ends there. */
    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public void setAlphaChangeListener(OnAlphaChangeListener listener) {
        this.alphaChangeListener = listener;
    }

    public void setTransformOutListener(OnTransformOutListener listener) {
        this.transformOutListener = listener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        viewTapListener = listener;
        super.setOnViewTapListener(this::onTapOutsidePhoto);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        photoTapListener = listener;
        super.setOnPhotoTapListener(listener == null ? null : listener::onPhotoTap);
        // PhotoView reports a tap beside the image as a view tap.
        super.setOnViewTapListener(this::onTapOutsidePhoto);
    }

    private void onTapOutsidePhoto(android.view.View view, float x, float y) {
        if (photoTapListener != null) {
            photoTapListener.onOutsidePhotoTap();
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(view, x, y);
        }
    }

    /**
     * True when the image is at least at its normal size. An image shrunk below it (by a pinch, with a
     * minimum scale under 1) is brought back first, and false is returned.
     */
    public boolean checkMinScale() {
        if (getScale() < NORMAL_SCALE) {
            setScale(NORMAL_SCALE, true);
            return false;
        }
        return true;
    }

    /** Undoes zoom and any drag. */
    public void resetMatrix() {
        cancelAnimation();
        setScale(NORMAL_SCALE, false);
        setPivotX(0);
        setPivotY(0);
        setTranslationX(0);
        setTranslationY(0);
        setScaleX(1);
        setScaleY(1);
        setAlpha(1);
    }

    public void transformIn(onTransformListener listener) {
        if (getWidth() == 0 || getHeight() == 0) {
            // Not laid out yet: start once it is.
            post(() -> transformIn(listener));
            return;
        }
        animate(Status.STATE_IN, listener);
    }

    public void transformOut(onTransformListener listener) {
        animate(Status.STATE_OUT, listener);
    }

    /**
     * Moves and scales the whole view between its own box and the thumbnail's (a fade when there is
     * no thumbnail), and tells the alpha listener how opaque the background is meanwhile.
     */
    private void animate(Status status, onTransformListener listener) {
        cancelAnimation();
        final boolean in = status == Status.STATE_IN;
        final Rect thumb = thumbRect != null && !thumbRect.isEmpty() && getWidth() > 0 && getHeight() > 0 ? thumbRect : null;
        final float[] from = new float[4];
        final float[] to = new float[4];
        if (thumb != null) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // The view's place without its current translation.
            float left = location[0] - getTranslationX();
            float top = location[1] - getTranslationY();
            float[] atThumb = {thumb.left - left, thumb.top - top,
                    thumb.width() / (float) getWidth(), thumb.height() / (float) getHeight()};
            float[] current = {getTranslationX(), getTranslationY(), getScaleX(), getScaleY()};
            float[] full = {0, 0, 1, 1};
            System.arraycopy(in ? atThumb : current, 0, from, 0, 4);
            System.arraycopy(in ? full : atThumb, 0, to, 0, 4);
            setPivotX(0);
            setPivotY(0);
        }
        final float startAlpha = in ? 0f : getAlpha();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            if (thumb != null) {
                setTranslationX(from[0] + (to[0] - from[0]) * f);
                setTranslationY(from[1] + (to[1] - from[1]) * f);
                setScaleX(from[2] + (to[2] - from[2]) * f);
                setScaleY(from[3] + (to[3] - from[3]) * f);
            } else {
                setAlpha(in ? f : startAlpha * (1 - f));
            }
            notifyAlpha((int) (255 * (in ? f : 1 - f)));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (listener != null) {
                    listener.onTransformCompleted(status);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.removeAllListeners();
            running.cancel();
        }
    }

    private void notifyAlpha(int alpha) {
        if (alphaChangeListener != null) {
            alphaChangeListener.onAlphaChange(Math.max(0, Math.min(255, alpha)));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!dragEnabled || animator != null || (!dragging && (event.getPointerCount() > 1 || getScale() > NORMAL_SCALE))) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging) {
                    if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
                        return super.dispatchTouchEvent(event);
                    }
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    setPivotX(getWidth() / 2f);
                    setPivotY(getHeight() / 2f);
                }
                float progress = Math.min(1f, Math.abs(dy) / Math.max(1, getHeight()));
                float scale = 1 - progress / 2;
                setTranslationX(dx);
                setTranslationY(dy);
                setScaleX(scale);
                setScaleY(scale);
                notifyAlpha((int) (255 * (1 - progress)));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return super.dispatchTouchEvent(event);
                }
                dragging = false;
                if (Math.abs(event.getRawY() - downY) > getHeight() * sensitivity && transformOutListener != null) {
                    transformOutListener.onTransformOut();
                } else {
                    springBack();
                }
                return true;
            default:
                return dragging || super.dispatchTouchEvent(event);
        }
    }

    private void springBack() {
        final float tx = getTranslationX();
        final float ty = getTranslationY();
        final float scale = getScaleX();
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            setTranslationX(tx * f);
            setTranslationY(ty * f);
            float s = 1 + (scale - 1) * f;
            setScaleX(s);
            setScaleY(s);
            notifyAlpha((int) (255 * (1 - Math.min(1f, Math.abs(ty * f) / Math.max(1, getHeight())))));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
            }
        });
        animator.start();
    }
}
