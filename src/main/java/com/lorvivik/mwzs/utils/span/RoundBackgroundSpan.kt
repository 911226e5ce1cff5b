/*
 * Draws a run of text inside a rounded outline, optionally filled, as a single replacement span.
 * getSize must run first: it measures the text at textSize dp, adds one radius of padding on each
 * side and stores the result in width. draw then uses that width for the box. draw changes the
 * text size, style, color and anti-alias setting of the paint it is given.
 */
package com.lorvivik.mwzs.utils.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.dp2pxWithoutContext
import com.lorvivik.mwzs.ext.getColorRes

class RoundBackgroundSpan(
    private val strokeColor: Int,
    private val radius: Float,
    private val textSize: Float = 11f,
    private val backgroundColor: Int = 0
) : ReplacementSpan() {
    private var rect = RectF()
    private var width = 0
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (text.isNullOrEmpty()) return
        paint.isAntiAlias = true
        // The box is sized from metrics one dp larger than the text drawn later, so the outline's
        // top sits slightly above the glyphs.
        paint.textSize = (textSize+1).dp2pxWithoutContext.toFloat()
        // A color value of 0 means no fill, so a fully transparent background cannot be requested.
        if (backgroundColor != 0) {
            paint.style = Paint.Style.FILL
            paint.color = backgroundColor
            val backgroundRectF = RectF(
                x,
                y + paint.fontMetrics.top,
                (width + x),
                (y + paint.descent() / 2)
            )
            canvas.drawRoundRect(backgroundRectF, radius, radius, paint)
        }
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        rect = RectF(
            x,
            y + paint.fontMetrics.top,
            (width + x),
            (y + paint.descent() / 2)
        )
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.style = Paint.Style.FILL
        paint.textSize = textSize.dp2pxWithoutContext.toFloat()
        paint.color = getColorRes(R.color.color_EB6D31)
        canvas.drawText(text, start, end, x + radius, (y - (1.5F).dp2pxWithoutContext).toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (text.isNullOrEmpty()) return 0
        paint.textSize = textSize.dp2pxWithoutContext.toFloat()
        // With text measuring 40 px and a radius of 6, width is 52, leaving 6 px on each side of
        // the text.
        width = (paint.measureText(text, start, end) + 2 * radius).toInt()
        return width
    }
}
