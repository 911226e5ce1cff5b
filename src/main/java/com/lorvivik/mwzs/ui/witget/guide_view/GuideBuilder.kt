package com.lorvivik.mwzs.ui.witget.guide_view

import android.view.View

/**
 * Collects what a guide shows - the target view to highlight (with corner radius and padding in
 * px) and the components placed around it - and creates the Guide.
 */
class GuideBuilder {

    /** Told when the guide has been shown and when it has been dismissed. */
    interface OnVisibilityChangedListener {
        fun onShown()

        fun onDismiss()
    }

    private var targetView: View? = null
    private var highTargetCorner = 0
    private var highTargetPadding = 0
    private var listener: OnVisibilityChangedListener? = null
    private val components = ArrayList<Component>()

    fun setTargetView(view: View?): GuideBuilder {
        targetView = view
        return this
    }

    fun setHighTargetCorner(corner: Int): GuideBuilder {
        highTargetCorner = corner
        return this
    }

    fun setHighTargetPadding(padding: Int): GuideBuilder {
        highTargetPadding = padding
        return this
    }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener?): GuideBuilder {
        this.listener = listener
        return this
    }

    /** A null component adds nothing. */
    fun addComponent(component: Component?): GuideBuilder {
        component?.let { components.add(it) }
        return this
    }

    fun createGuide(): Guide = Guide(targetView, highTargetCorner, highTargetPadding, components.toList(), listener)
}
