/*
 * Flips the comment author's follow flag on mCmtEntity and shows the new state on the header's
 * tv_follow button through its label and selected state, with a toast for each outcome; no request
 * is made here.
 */
package com.lorvivik.mwzs.ui.game.detail.cmt.detail

import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.showToast

/**------------------------------------------------------------------------------------------------
 * [FollowToggle] 切换评论作者的关注状态并更新头部的关注按钮
 *------------------------------------------------------------------------------------------------*/
internal class FollowToggle(
    private val activity: GameCmtDetailActivity
) : () -> Unit {

    override fun invoke() {
        // The branch reads the flag before changing it, so each call inverts it: true becomes
        // false with the +关注 label, and false becomes true with 已关注.
        if (activity.mCmtEntity.isFollow) {
            "已取消关注".showToast()
            activity.mCmtEntity.setFollow(false)
            activity.headerView.findViewById<RTextView>(R.id.tv_follow).text = "+关注"
            activity.headerView.findViewById<RTextView>(R.id.tv_follow).isSelected = false
        } else {
            "关注成功".showToast()
            activity.mCmtEntity.setFollow(true)
            activity.headerView.findViewById<RTextView>(R.id.tv_follow).text = "已关注"
            activity.headerView.findViewById<RTextView>(R.id.tv_follow).isSelected = true
        }
    }
}
