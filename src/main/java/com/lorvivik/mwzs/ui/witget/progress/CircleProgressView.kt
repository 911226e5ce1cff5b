/*
 * Draws a full background ring and, over it, a round-capped arc whose sweep is progress percent of
 * a circle, starting at the top. Writing progress clamps the value and redraws. setProgress
 * animates through that same setter and cancels any animation still running. Detaching from the
 * window also cancels it.
 */
package com.lorvivik.mwzs.ui.witget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top by progress (0-100), set at once or animated.
 */
class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var progress: Int = 0
        set(value) {
            // Clamped to the ring's range; e.g. 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private var animator: ValueAnimator? = null

    /** Moves the ring from its current progress to [progress] over [duration] ms. */
    fun setProgress(progress: Int, duration: Long) {
        animator?.cancel()
        // Starts from the current value, so a call made mid-animation continues from where the
        // ring is now.
        animator = ValueAnimator.ofInt(this.progress, progress.coerceIn(0, 100)).apply {
            this.duration = duration
            // Each frame goes through the progress setter, which clamps and invalidates.
            addUpdateListener { this@CircleProgressView.progress = it.animatedValue as Int }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * 3 dp converted to pixels; both paints share it as their stroke width.
     */
    private val ringWidth = 3f * resources.displayMetrics.density
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.parseColor("#E5E5E5")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#2D8CF0")
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = ringWidth / 2
        // The oval is inset by half the stroke, so the ring's outer edge touches the padding.
        oval.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(oval, 0f, 360f, false, backPaint)
        // -90 degrees is the top; e.g. progress 25 sweeps 90 degrees clockwise to the right side.
        canvas.drawArc(oval, -90f, 360f * progress / 100, false, progressPaint)
    }
}
