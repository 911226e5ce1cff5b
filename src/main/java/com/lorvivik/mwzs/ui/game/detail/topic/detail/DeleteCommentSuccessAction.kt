/*
 * After a reply succeeds, refreshes the post, shows the review notice and clears the drafts stored
 * for this target.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.lorvivik.mwzs.utils.toast.ToastUtil

// 回复评论成功回调: 清除草稿缓存 + toast
class DeleteCommentSuccessAction(val block: DeleteCommentBlock) : () -> Unit {
    override fun invoke() {
        val activity = block.activity
        activity.refreshPostFor()
        ToastUtil.show("评论成功，审核通过后即可查看")

        // Removes the keys SaveDraftTextListener might have used: first the comment id, then the
        // reply id when there is one.
        activity.cmtCache.remove(block.comment.comment_id)
        // Skipped when there is no reply or when its reply_id is null.
        block.reply?.let { rep -> rep.reply_id?.let { activity.cmtCache.remove(it) } }
    }
}
