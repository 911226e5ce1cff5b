/*
 * Handles the first page of comments. It records the total and updates the floor count and the
 * header count, then shows either the rows or the empty placeholder. Paging state lives on the
 * activity: page is advanced only when rows arrive, so the next load-more request asks for the
 * following page.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import android.widget.LinearLayout
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity
import com.lorvivik.mwzs.ext.setGone as gone
import com.lorvivik.mwzs.ext.setVisible as visible

class CommentListLoaded(private val activity: InventoryDetailActivity) : (PageEntity<InventoryCmtEntity>) -> Unit {
    override fun invoke(it: PageEntity<InventoryCmtEntity>) {
        activity.cmtNum = it.total
        activity.cmtAdapter.setFloorCount(it.total)
        activity.refreshCmtCount()

        if (it.list.isNotEmpty()) {
            activity.page++
            activity.cmtAdapter.loadMoreComplete()
            activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).gone()
            activity.mHeaderView.findViewById<LinearLayout>(R.id.ll_empty).gone()

            // setNewDiffData replaces the current rows with this page instead of appending.
            activity.cmtAdapter.setNewDiffData(CommentDiffCallback(it.list))
        } else {
            activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).gone()
            activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).text = "暂无评论"
            // Removes any retry listener left by CommentListError.
            activity.mHeaderView.setOnClickListener(null)

            activity.mHeaderView.findViewById<LinearLayout>(R.id.ll_empty).visible()
        }

        // Runs for empty pages too, ending load-more once the server reports no more data.
        if (!it.hasMoreData) {
            activity.cmtAdapter.loadMoreEnd()
        }
    }
}
