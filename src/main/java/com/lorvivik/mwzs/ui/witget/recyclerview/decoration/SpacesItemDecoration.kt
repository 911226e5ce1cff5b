/*
 * Turns dp spaces into pixels by screen density and sets item offsets. A horizontal linear list
 * gets a gap before each item but the first, with outer edges only when includeEdge is set. Every
 * other layout is treated as a grid of spanCount columns, with 1 column when it is not a grid.
 */
package com.lorvivik.mwzs.ui.witget.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for lists and grids, in dp: horizontalSpace between columns (or between the items of a
 * horizontal list) and verticalSpace between rows. With includeEdge the same spaces are also kept
 * outside the first and last column and row.
 */
class SpacesItemDecoration @JvmOverloads constructor(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val density = view.resources.displayMetrics.density
        val h = (horizontalSpace * density).toInt()
        val v = (verticalSpace * density).toInt()
        // The item count of this layout pass marks the last item, the only one that gets a right
        // edge.
        val count = state.itemCount
        val manager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so grids are excluded here and handled as
        // columns below.
        val horizontal = manager is LinearLayoutManager && manager !is GridLayoutManager &&
                manager.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = if (position == 0) (if (includeEdge) h else 0) else h
            outRect.right = if (position == count - 1 && includeEdge) h else 0
            if (includeEdge) {
                outRect.top = v
                outRect.bottom = v
            }
            return
        }
        val spanCount = (manager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (includeEdge) {
            // Example with h=30 and 3 columns: column 0 gets 30/10, column 1 gets 20/20 and column
            // 2 gets 10/30, so every cell loses 40 px.
            outRect.left = h - column * h / spanCount
            outRect.right = (column + 1) * h / spanCount
            if (position < spanCount) outRect.top = v
            outRect.bottom = v
        } else {
            // Here every cell gives up the same amount. With h=30 and 3 columns the offsets are
            // 0/20, 10/10 and 20/0.
            outRect.left = column * h / spanCount
            outRect.right = h - (column + 1) * h / spanCount
            if (position >= spanCount) outRect.top = v
        }
    }
}
