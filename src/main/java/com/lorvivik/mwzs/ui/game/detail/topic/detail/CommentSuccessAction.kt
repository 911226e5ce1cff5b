/*
 * Runs after a comment is posted. It refreshes the post, shows the review notice, raises the local
 * comment count in two labels and drops the saved post draft.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.utils.toast.ToastUtil

// 评论成功回调: 更新评论数 + 清除草稿缓存 + toast
class CommentSuccessAction(val block: CommentRequestBlock) : () -> Unit {
    override fun invoke() {
        val activity = block.activity
        activity.refreshPostFor()
        ToastUtil.show("评论成功，审核通过后即可查看")

        val post = activity.postEntity
        // The count is raised locally rather than reloaded. For example, 12 becomes 13, shown as
        // 共13条评论 in the header and as 13 in the activity's label.
        post.comment_num += 1
        val headerView: View = activity.mHeader
        headerView.findViewById<TextView>(R.id.tv_cmt_num).text = "共${post.comment_num}条评论"
        activity.findViewById<TextView>(R.id.tv_cmt_num).text = post.comment_num.toString()

        // SaveDraftTextListener uses this same key when the dialog had neither a comment nor a
        // reply, so this clears the post-level draft.
        activity.cmtCache.remove("cmt:" + activity.postId)
    }
}
