/*
 * Draws a toggle whose only state is isChecked. The setter redraws on every assignment. The click
 * listener set in init flips the value first and only then calls the callback. onMeasure asks for
 * 36 by 20 dp, and onDraw derives the track and knob from whatever size the view was given.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A small on/off switch (a rounded track with a round knob). A tap flips isChecked and then tells
 * the click-checked listener, which reads the new isChecked.
 */
class SwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Setting this from code redraws the view but does not call the click-checked listener.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private var onClickCheckedListener: (() -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    init {
        isClickable = true
        // The flip happens before the callback, so the callback reads the new state.
        setOnClickListener {
            isChecked = !isChecked
            onClickCheckedListener?.invoke()
        }
    }

    fun setOnClickCheckedListener(listener: () -> Unit) {
        onClickCheckedListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // resolveSize uses the default size unless the parent fixes it or caps it lower. At
        // density 2 this is 72 by 40 px under wrap_content.
        setMeasuredDimension(
            resolveSize((DEFAULT_WIDTH_DP * density).toInt(), widthMeasureSpec),
            resolveSize((DEFAULT_HEIGHT_DP * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        track.set(0f, 0f, width.toFloat(), h)
        paint.color = if (isChecked) Color.parseColor("#2D8CF0") else Color.parseColor("#D9D9D9")
        // Corner radii of half the height round the ends into a pill shape.
        canvas.drawRoundRect(track, h / 2, h / 2, paint)
        // The knob is inset by 10% of the height. For h = 40, the inset is 4 and the radius is 16,
        // so the knob's centre is 20 px from the left edge when unchecked and 20 px from the right
        // edge when checked.
        val inset = h * 0.1f
        val radius = h / 2 - inset
        val cx = if (isChecked) width - inset - radius else inset + radius
        paint.color = Color.WHITE
        canvas.drawCircle(cx, h / 2, radius, paint)
    }

    companion object {
        private const val DEFAULT_WIDTH_DP = 36
        private const val DEFAULT_HEIGHT_DP = 20
    }
}
