/*
 * After a reply is deleted, removes its row, shows the empty state once no rows remain, and
 * updates the header count.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import android.annotation.SuppressLint
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.showMessage

internal class DeleteReplySuccess(
    private val activity: GameCmtDetailActivity,
    private val index: Int
) : () -> Unit {

    @SuppressLint("SetTextI18n")
    override fun invoke() {
        "评论/回复删除成功！".showMessage()
        activity.mAdapter.remove(index)
        if (activity.mAdapter.data.isEmpty()) {
            activity.showEmpty()
        }
        with (activity.mCmtEntity) {
            // The header follows this local counter: 5 replies become 4 and show 全部回复(4).
            reply_num--
            //更新回复总数
            activity.headerView.findViewById<TextView>(R.id.tv_all_reply).text = "全部回复(${reply_num})"
        }
    }
}
