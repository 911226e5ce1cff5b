/*
 * Mirrors ReplyDeleteSuccess after a reply is hidden. It removes the row at the position and shows
 * the empty state if nothing is left, then decrements mCmtEntity.reply_num and rewrites the header
 * count.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.showToast as toast

/**
 * 评论详情中的回复，点击设为不可见，设置成功
 * @param activity GameCmtDetailActivity
 * @param position Int
 */
class ReplyInvisibleSuccess(
    private val activity: GameCmtDetailActivity,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        "设为不可见成功！".toast()

        activity.mAdapter.remove(position)
        if (activity.mAdapter.data.isEmpty()) {
            activity.showEmpty()
        }

        // Hidden replies are subtracted from the visible total too. For example, 3 becomes 2 and
        // the header shows 全部回复(2).
        val oldData = activity.mCmtEntity
        // 回复数-1
        oldData.reply_num--

        // 更新 "全部回复(n)" 中的回复数
        with(activity.headerView.findViewById<TextView>(R.id.tv_all_reply)) {
            text = "全部回复(${oldData.reply_num})"
        }
    }
}
