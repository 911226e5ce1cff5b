package com.lorvivik.mwzs.ui.witget.guide_view

import android.view.LayoutInflater
import android.view.View

/**
 * A view shown next to the highlighted target of a guide: where it sits is given by its anchor
 * (a side of the target), its fit position along that side and pixel offsets.
 */
interface Component {

    fun getView(inflater: LayoutInflater): View

    /** One of ANCHOR_LEFT, ANCHOR_TOP, ANCHOR_RIGHT, ANCHOR_BOTTOM, ANCHOR_OVER. */
    fun getAnchor(): Int

    /** One of FIT_START, FIT_END, FIT_CENTER: how the view lines up with the target along that side. */
    fun getFitPosition(): Int

    fun getXOffset(): Int

    fun getYOffset(): Int

    companion object {
        const val ANCHOR_LEFT = 1
        const val ANCHOR_TOP = 2
        const val ANCHOR_RIGHT = 3
        const val ANCHOR_BOTTOM = 4
        const val ANCHOR_OVER = 5

        const val FIT_START = 16
        const val FIT_END = 32
        const val FIT_CENTER = 48
    }
}
