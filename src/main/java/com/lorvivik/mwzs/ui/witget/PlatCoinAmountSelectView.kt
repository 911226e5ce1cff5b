/*
 * Draws one selectable amount tile: setSelected swaps the text colour, and onDraw paints a one-dp
 * rounded frame beneath the text, blue or grey as read from isSelected.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * One amount option of the platform-coin recharge grid: centred text in a rounded frame that turns
 * blue while the option is selected.
 */
class PlatCoinAmountSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private val frame = RectF()

    init {
        gravity = Gravity.CENTER
        isClickable = true
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setTextColor(if (selected) SELECTED_COLOR else NORMAL_TEXT_COLOR)
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the rect edge, so insetting by half of it keeps the frame
        // inside the view. At density 2 the stroke is 2 px and the frame runs from 1 to width − 1.
        val half = framePaint.strokeWidth / 2
        frame.set(half, half, width - half, height - half)
        framePaint.color = if (isSelected) SELECTED_COLOR else NORMAL_FRAME_COLOR
        // Corners are 6 dp. The frame is drawn before the text so the text lies on top.
        canvas.drawRoundRect(frame, 6 * density, 6 * density, framePaint)
        super.onDraw(canvas)
    }

    companion object {
        private val SELECTED_COLOR = Color.parseColor("#2D8CF0")
        private val NORMAL_FRAME_COLOR = Color.parseColor("#E5E5E5")
        private val NORMAL_TEXT_COLOR = Color.parseColor("#333333")
    }
}
