/*
 * Updates the page locally after a reply deletion succeeds. It removes the row at the position,
 * shows the empty state once no rows remain, and lowers the cached reply count in the header.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.showToast as toast

/**
 * 评论详情中的回复，点击删除，删除成功
 * @param activity GameCmtDetailActivity
 * @param position Int
 */
class ReplyDeleteSuccess(
    private val activity: GameCmtDetailActivity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        "删除成功！".toast()
        activity.mAdapter.remove(position)
        if (activity.mAdapter.data.isEmpty()) {
            activity.showEmpty()
        }

        // For example, a reply_num of 5 becomes 4 and the header reads 全部回复(4). The count is
        // changed in place on the shared mCmtEntity.
        val oldData = activity.mCmtEntity
        // 回复数-1
        oldData.reply_num--

        // 更新 "全部回复(n)" 中的回复数
        with(activity.headerView.findViewById<TextView>(R.id.tv_all_reply)) {
            text = "全部回复(${oldData.reply_num})"
        }
    }
}
