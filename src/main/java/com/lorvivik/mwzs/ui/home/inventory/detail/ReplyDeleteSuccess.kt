/*
 * Runs after the operator delete succeeds: it drops the row at the given position, lowers
 * detail.comment_num, rewrites the header total and the tv_cmt_num badge from that value, and
 * switches to the empty header when no rows remain. Unlike CommentDeleteSuccess, it reads the
 * count from detail instead of cmtNum.
 */
package com.lorvivik.mwzs.ui.home.inventory.detail

import android.widget.LinearLayout
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.getColorRes
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.common.showToast
import kotlin.jvm.internal.Lambda

class ReplyDeleteSuccess(
    private val activity: InventoryDetailActivity,
    private val position: Int
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        showToast("评论/回复删除成功！")
        activity.cmtAdapter.remove(position)
        // The !! throws NullPointerException when detail or comment_num is null, so this needs a
        // loaded detail.
        activity.detail?.comment_num = activity.detail?.comment_num?.minus(1)!!
        activity.mHeaderView.findViewById<TextView>(R.id.tv_cmt_number).text = "共${activity.detail?.comment_num}条评论"
        // At zero or below, the badge gets a transparent background and empty text. For example, 1
        // becomes 0 and the badge is hidden, while 3 becomes 2 and formatCount(2) shows on red.
        if (activity.detail?.comment_num!! <= 0) {
            activity.findViewById<RTextView>(R.id.tv_cmt_num).helper.setBackgroundColorNormal(getColorRes(R.color.transparent))
            activity.findViewById<RTextView>(R.id.tv_cmt_num).text = ""
        } else {
            activity.findViewById<RTextView>(R.id.tv_cmt_num).helper.setBackgroundColorNormal(getColorRes(R.color.red))
            activity.findViewById<RTextView>(R.id.tv_cmt_num).text = activity.formatCount(activity.detail?.comment_num!!)
        }
        // The empty state follows the adapter's remaining rows, separately from comment_num.
        if (activity.cmtAdapter.data.isEmpty()) {
            activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).setGone()
            activity.mHeaderView.findViewById<TextView>(R.id.tv_state_cmt).text = "暂无评论"
            activity.mHeaderView.setOnClickListener(null)
            activity.mHeaderView.findViewById<LinearLayout>(R.id.ll_empty).setVisible()
        }
    }
}
