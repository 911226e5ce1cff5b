/*
 * Gives a vertical list a smooth scroll that stops with the target item at the top, and swallows
 * exceptions thrown while laying out children.
 */
package com.lorvivik.mwzs.ui.witget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SmoothLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Built on the first smooth scroll and reused afterwards.
     */
    private val topLinearSmoothScroller: TopLinearSmoothScroller by lazy {
        TopLinearSmoothScroller(context)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        super.smoothScrollToPosition(recyclerView, state, position)
        topLinearSmoothScroller.targetPosition = position
        // Started after the base call, so it replaces the default scroller.
        startSmoothScroll(topLinearSmoothScroller)
    }
}
