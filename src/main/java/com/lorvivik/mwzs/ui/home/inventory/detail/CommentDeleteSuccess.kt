/*
 * Runs once the server confirms a comment deletion: it removes the row at the given adapter
 * position, switches the header to its empty state if no rows remain, then lowers the activity's
 * cmtNum, rewrites the tv_cmt_num badge from it, and asks the activity to refresh its count.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import android.widget.LinearLayout
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.common.showToast
import kotlin.jvm.internal.Lambda

class CommentDeleteSuccess(
    private val activity: InventoryDetailActivity,
    private val position: Int
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        showToast("删除成功！")
        // position is the adapter index handed in at construction, so it must still point at the
        // deleted comment's row when this runs.
        activity.cmtAdapter.remove(position)
        // The empty-state header shows only when this removal left no rows; the count drops by
        // one and is shown again after every removal.
        if (activity.cmtAdapter.data.isEmpty()) {
            activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).setGone()
            activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).text = "暂无评论"
            // Clearing the listener leaves the empty header with no tap action.
            activity.mHeaderView.setOnClickListener(null)
            activity.mHeaderView.findViewById<LinearLayout>(R.id.ll_empty).setVisible()
        }
        activity.cmtNum--
        activity.findViewById<RTextView>(R.id.tv_cmt_num).text = activity.formatCount(activity.cmtNum)
        activity.refreshCmtCount()
    }
}
