/*
 * Applies one fetched page of comments to the activity. It records the total, hides the loading
 * view, fills or extends the adapter, and ends paging when the server reports no more data.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible

private class CmtPageHandler(private val activity: PostDetailActivity) :
    (PageEntity<TopicPostCmtEntity>) -> Unit {
    override fun invoke(page: PageEntity<TopicPostCmtEntity>) {
        activity.cmtTotal = page.total
        activity.cmtAdapter.setFloorStart(page.total)
        activity.hideCmtLoading()
        if (!page.list.isEmpty()) {
            // Read before the increment: with cmtPage 1 the rows are replaced and the counter
            // becomes 2, and page 2 is then appended.
            val firstPage = activity.cmtPage == 1
            activity.cmtPage++
            activity.cmtAdapter.loadMoreComplete()
            activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).setGone()
            val stub = CmtDiffCallback(page.list)
            // The first page replaces the rows; each later page is appended to them.
            if (firstPage) activity.cmtAdapter.setNewDiffData(stub) else activity.cmtAdapter.addData(page.list)
        } else {
            // An empty page leaves cmtPage unchanged. The empty-state text shows only when no rows
            // were loaded before, and the header's retry click listener is removed.
            activity.cmtAdapter.loadMoreComplete()
            if (activity.cmtAdapter.data.isEmpty()) {
                activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).setVisible()
                activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).text = "暂无评论"
            }
            activity.mHeader.setOnClickListener(null)
        }
        if (!page.hasMoreData) {
            activity.cmtAdapter.loadMoreEnd()
        }
    }
}
