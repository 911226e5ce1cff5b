/*
 * Draws a fixed column of 27 labels, A to Z and then "#", in equal-height cells, and maps touches
 * back to a cell index. selectedIndex is the shared state. Touches set it and report the letter.
 * highlightLetter sets it without reporting. Both call invalidate, and onDraw then paints that
 * cell blue and bold.
 */
package com.lorvivik.mwzs.ui.witget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The A-Z index beside an alphabetical list. Touching a letter reports it to the select
 * listener; highlightLetter(letter) highlights the letter of the list's first visible item.
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var onSelectListener: ((letter: String) -> Unit)? = null
    /**
     * -1 means nothing is highlighted. highlightLetter with a string that is not in LETTERS also
     * lands here, because indexOf returns -1, which clears the highlight.
     */
    private var selectedIndex = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11f * resources.displayMetrics.scaledDensity
    }

    fun setOnSelectListener(listener: (letter: String) -> Unit) {
        onSelectListener = listener
    }

    /** Highlights the given letter without telling the listener. */
    fun highlightLetter(letter: String) {
        val index = LETTERS.indexOf(letter)
        if (index != selectedIndex) {
            selectedIndex = index
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        // The inner height is split evenly across the 27 cells, so an inner height of 270 px gives
        // 10 px per cell.
        val cellHeight = (height - paddingTop - paddingBottom).toFloat() / LETTERS.size
        val x = width / 2f
        LETTERS.forEachIndexed { i, letter ->
            paint.color = if (i == selectedIndex) Color.parseColor("#2D8CF0") else Color.parseColor("#999999")
            paint.isFakeBoldText = i == selectedIndex
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down from the cell centre until the glyphs sit vertically centred.
            val y = paddingTop + cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letter, x, y, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val cellHeight = (height - paddingTop - paddingBottom).toFloat() / LETTERS.size
                // For example, y = 35 with paddingTop 5 and 10 px cells gives index 3, "D".
                // coerceIn makes drags above or below the bar report "A" or "#".
                val index = ((event.y - paddingTop) / cellHeight).toInt().coerceIn(0, LETTERS.size - 1)
                // A down event always reports, even on the same letter, so a repeated tap is
                // passed on again. Moves report only when the letter changes, so there is one
                // callback per cell.
                if (index != selectedIndex || event.actionMasked == MotionEvent.ACTION_DOWN) {
                    selectedIndex = index
                    invalidate()
                    onSelectListener?.invoke(LETTERS[index])
                }
                // Consuming the down event keeps the gesture's later moves coming to this view. Up
                // and cancel fall through to super.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        private val LETTERS = listOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
        )
    }
}
