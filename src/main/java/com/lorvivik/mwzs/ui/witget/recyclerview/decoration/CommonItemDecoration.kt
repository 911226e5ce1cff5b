package com.lorvivik.mwzs.ui.witget.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid, in dp: edge at the left of the first and the right of the last column,
 * horizontalSpace between columns and verticalSpace between rows; every cell keeps the same
 * width.
 */
class CommonItemDecoration(
    private val edge: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val density = view.resources.displayMetrics.density
        val e = edge * density
        val h = horizontalSpace * density
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // Each cell's share of all horizontal spacing, so the cells stay equally wide.
        val share = (2 * e + (spanCount - 1) * h) / spanCount
        val left = e + column * (h - share)
        outRect.left = left.toInt()
        outRect.right = (share - left).toInt()
        if (position >= spanCount) outRect.top = (verticalSpace * density).toInt()
    }
}
