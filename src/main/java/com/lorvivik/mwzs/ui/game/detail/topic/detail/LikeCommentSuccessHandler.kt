/*
 * When a comment like call succeeds, flips the comment's local like flag, shows a toast with the
 * new state and refreshes only that row.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.ext.showToast

class LikeCommentSuccessHandler(
    private val comment: TopicPostCmtEntity,
    private val activity: PostDetailActivity,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        // The flip happens first, so the toast reports the new state. For example, false becomes
        // true and the like message is shown.
        comment.setLikeReverse()
        showToast(if (comment.isLike) "点赞成功" else "取消点赞")
        activity.cmtAdapter.notifyItemPartChanged(position)
    }
}
