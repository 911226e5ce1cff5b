/*
 * Builds and removes a full-screen overlay that dims the activity and cuts a rounded window around
 * one view. show measures the target's bounds relative to the decor view and creates a MaskView
 * holding one wrap-content child per component. It then moves each child into place from those
 * bounds after that child's first layout. dismiss takes the overlay off again. maskView is the
 * only state: show sets it and dismiss clears it, so a repeated call does nothing and the listener
 * hears each change once.
 */
package com.lorvivik.mwzs.ui.witget.guide_view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A guide laid over the whole activity: the screen is dimmed except for a rounded window around
 * the target view, the components are placed around that window, and a tap anywhere dismisses
 * the guide.
 */
class Guide internal constructor(
    private val targetView: View?,
    private val highTargetCorner: Int,
    private val highTargetPadding: Int,
    private val components: List<Component>,
    private val listener: GuideBuilder.OnVisibilityChangedListener?
) {

    /**
     * Non-null from show until dismiss; it guards both methods against running twice.
     */
    private var maskView: MaskView? = null

    fun show(activity: Activity) {
        // A second show while the overlay is up returns without adding another mask or calling
        // onShown again.
        if (maskView != null) return
        val decor = activity.window.decorView as ViewGroup
        // The window is computed once here, so later moves of the target view do not move the
        // cut-out or the components.
        val target = targetRect(decor)
        val mask = MaskView(activity, target, highTargetCorner.toFloat())
        val inflater = LayoutInflater.from(activity)
        components.forEach { component ->
            val view = component.getView(inflater)
            // Without gravity each component view starts at the mask's top-left; place later sets
            // its x and y, so these params only fix its size.
            mask.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The view's size is known only after layout, so it is placed once measured.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    // The listener removes itself first, so each view is placed once, on its first
                    // layout only.
                    v.removeOnLayoutChangeListener(this)
                    place(v, component, target)
                }
            })
        }
        // The mask is clickable, so a tap anywhere over it ends the guide, including a tap inside
        // the window, which is only drawn and not open to touches.
        mask.setOnClickListener { dismiss() }
        // Added to the decor view, the mask covers the whole window and uses the same coordinates
        // that targetRect measured against the decor.
        decor.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        maskView = mask
        listener?.onShown()
    }

    fun dismiss() {
        // With no mask shown nothing happens, so onDismiss is not reported twice.
        val mask = maskView ?: return
        (mask.parent as? ViewGroup)?.removeView(mask)
        maskView = null
        listener?.onDismiss()
    }

    /** The target's bounds within the decor view, grown by the padding; empty without a target. */
    private fun targetRect(decor: ViewGroup): Rect {
        // With no target, the empty rect skips the cut-out in MaskView and makes place work from
        // the point (0, 0).
        val view = targetView ?: return Rect()
        val targetLocation = IntArray(2)
        val decorLocation = IntArray(2)
        view.getLocationInWindow(targetLocation)
        decor.getLocationInWindow(decorLocation)
        val left = targetLocation[0] - decorLocation[0]
        val top = targetLocation[1] - decorLocation[1]
        // Both locations are window coordinates, so their difference is the target's offset in the
        // decor; e.g. a 100x50 view at (40, 300), decor at (0, 0), padding 8 gives Rect(32, 292,
        // 148, 358).
        return Rect(
            left - highTargetPadding, top - highTargetPadding,
            left + view.width + highTargetPadding, top + view.height + highTargetPadding
        )
    }

    /**
     * The fit position first sets both coordinates along the target's edges, then the anchor
     * overrides only the coordinate across its side; e.g. with target (32, 292, 148, 358), a 60x20
     * view, FIT_CENTER and ANCHOR_BOTTOM give x = 90 - 30 = 60 and y = 358. An unknown fit value
     * acts as FIT_START and an unknown anchor keeps the fit result.
     */
    private fun place(view: View, component: Component, target: Rect) {
        val w = view.width
        val h = view.height
        var x = when (component.getFitPosition()) {
            Component.FIT_END -> target.right - w
            Component.FIT_CENTER -> target.centerX() - w / 2
            else -> target.left
        }
        var y = when (component.getFitPosition()) {
            Component.FIT_END -> target.bottom - h
            Component.FIT_CENTER -> target.centerY() - h / 2
            else -> target.top
        }
        when (component.getAnchor()) {
            Component.ANCHOR_LEFT -> x = target.left - w
            Component.ANCHOR_RIGHT -> x = target.right
            Component.ANCHOR_TOP -> y = target.top - h
            Component.ANCHOR_BOTTOM -> y = target.bottom
            // ANCHOR_OVER ignores the fit position and centres the view on the window.
            Component.ANCHOR_OVER -> {
                x = target.centerX() - w / 2
                y = target.centerY() - h / 2
            }
        }
        // Offsets are added after the anchor. x and y are positions within the mask, which fills
        // the decor, so they match targetRect's coordinates.
        view.x = (x + component.getXOffset()).toFloat()
        view.y = (y + component.getYOffset()).toFloat()
    }

    /**
     * Draws the dim layer and clears the rounded window out of it; its children are the component
     * views.
     */
    @SuppressLint("ViewConstructor")
    private class MaskView(context: Context, private val target: Rect, private val corner: Float) : FrameLayout(context) {

        private val dimPaint = Paint().apply { color = Color.parseColor("#B3000000") }
        /**
         * CLEAR wipes the pixels it covers, which leaves the rounded rect transparent over the
         * target.
         */
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val targetBounds = RectF(target)

        /**
         * A FrameLayout with no background skips onDraw unless willNotDraw is turned off.
         */
        init {
            setWillNotDraw(false)
            // The window has to be cut out of the dim layer, which needs an offscreen layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
            // An empty target, meaning no view was given, leaves the whole screen dimmed.
            if (!target.isEmpty) {
                canvas.drawRoundRect(targetBounds, corner, corner, clearPaint)
            }
        }
    }
}
