/*
 * A GridLayoutManager that always reports it cannot scroll sideways, so a RecyclerView using it
 * never scrolls horizontally; vertical scrolling works as in the base class.
 */
package com.lorvivik.mwzs.ui.witget.layoutmanager

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class NoScrollGridLayoutManager(context: Context, count: Int, ori: Int, reverse: Boolean) :
    GridLayoutManager(context, count, ori, reverse) {

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
