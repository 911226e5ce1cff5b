package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose glyphs are drawn a little heavier than regular but lighter than bold: the text
 * is filled and stroked with a thin line.
 */
open class MediumBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = STROKE_WIDTH
        super.onDraw(canvas)
    }

    companion object {
        private const val STROKE_WIDTH = 0.8f
    }
}
