/*
 * Adds elastic overscroll to a NestedScrollView. When the content cannot scroll further in the
 * drag direction, finger movement becomes translationY of the first child at half the distance. On
 * release or cancel, the child animates back to 0. lastY is shared by the intercept and touch
 * handlers, so each dy is measured from the last event either of them saw.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.widget.NestedScrollView

/**
 * A scroll view whose content can be pulled past either end; on release the content springs
 * back to its place.
 */
class StretchScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NestedScrollView(context, attrs, defStyleAttr) {

    private var lastY = 0f

    private val content: View? get() = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Recording y here keeps the first dy correct when this view takes over a gesture that
        // started over a child.
        lastY = ev.y
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val child = content ?: return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                lastY = ev.y
                val atTop = !canScrollVertically(-1)
                val atBottom = !canScrollVertically(1)
                // The content stretches when it is at the top and the finger pulls down, or when
                // it is already shifted down. In the second case an upward move first reduces the
                // stretch before any scrolling happens. The bottom works the same way in reverse.
                // With DAMPING 2, dy = +20 adds 10 px. Returning true skips super, so the view
                // does not scroll meanwhile.
                if ((atTop && (dy > 0 || child.translationY > 0)) || (atBottom && (dy < 0 || child.translationY < 0))) {
                    child.translationY = child.translationY + dy / DAMPING
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (child.translationY != 0f) {
                    child.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(SPRING_BACK_MS).start()
                }
            }
        }
        // Down, up, cancel and ordinary moves still reach NestedScrollView, so normal scrolling
        // and flinging keep working.
        return super.onTouchEvent(ev)
    }

    companion object {
        private const val DAMPING = 2f
        private const val SPRING_BACK_MS = 300L
    }
}
