/*
 * Stops the view's parent from intercepting touches from the first event until ACTION_UP, and
 * returns false so the view still handles every event itself.
 */
package com.lorvivik.mwzs.ui.user.feedback

import android.view.MotionEvent
import android.view.View

object InterceptTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // 当拖动滚动条时，不允许祖父级view拦截事件
        v.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
