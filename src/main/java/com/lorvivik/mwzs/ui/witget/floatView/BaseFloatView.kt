/*
 * Adds a view inflated from layout_float_sdk to the activity's content frame. The view is 48 dp
 * square, pinned to the top end, and starts one third of the way down the screen. Its touch
 * listener drags it vertically by changing topMargin. A touch that never moves past the touch slop
 * counts as a tap, which removes the view and then calls onIconClick. floatView holds the one
 * shown view: show does nothing while it is set, and dismiss clears it so the view can be shown
 * again. bindIcon runs before the view is added.
 */
package com.lorvivik.mwzs.ui.witget.floatView

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvivik.mwzs.R
import kotlin.math.abs

/**
 * A round icon floating over the activity at its right edge. It can be dragged up and down; a tap
 * removes it and runs onIconClick.
 */
abstract class BaseFloatView(protected val activity: Activity) {

    /**
     * This is non-null from the moment show adds the view until dismiss runs.
     */
    private var floatView: View? = null

    protected abstract fun bindIcon(imageView: ImageView)

    protected abstract fun onIconClick()

    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        if (floatView != null) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_float_sdk, content, false)
        val size = (ICON_SIZE_DP * activity.resources.displayMetrics.density).toInt()
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        imageView.layoutParams = FrameLayout.LayoutParams(size, size)
        bindIcon(imageView)
        val params = FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.TOP).apply {
            topMargin = activity.resources.displayMetrics.heightPixels / 3
        }
        val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
        // These locals are captured by this show call's touch listener and live for as long as
        // that view does.
        var downY = 0f
        var startMargin = 0
        var dragging = false
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.rawY
                    // startMargin is a snapshot, so each move places the icon relative to where
                    // the gesture began instead of adding up deltas.
                    startMargin = params.topMargin
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - downY
                    // Once the slop is passed, dragging stays true for the rest of the gesture.
                    // For example, with a slop of 16, dy = 10 leaves the icon still, while dy = 20
                    // sets the margin to startMargin + 20.
                    if (dragging || abs(dy) > touchSlop) {
                        dragging = true
                        // The clamp keeps the icon inside the content: a content height of 1000
                        // with a size of 96 allows margins from 0 to 904.
                        params.topMargin = (startMargin + dy).toInt().coerceIn(0, content.height - size)
                        v.layoutParams = params
                    }
                }
                // The view is removed before onIconClick runs, so a click that starts an activity
                // leaves no icon behind.
                MotionEvent.ACTION_UP -> if (!dragging) {
                    dismiss()
                    onIconClick()
                }
            }
            // The listener consumes every event, so views underneath never receive touches on the
            // icon.
            true
        }
        content.addView(view, params)
        floatView = view
    }

    fun dismiss() {
        floatView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        floatView = null
    }

    companion object {
        private const val ICON_SIZE_DP = 48
    }
}
