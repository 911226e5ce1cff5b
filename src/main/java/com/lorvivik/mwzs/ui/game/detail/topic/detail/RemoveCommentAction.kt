/*
 * Runs after a comment or reply is deleted: removes the adapter row, decrements the post's comment
 * count, refreshes both count labels, and shows the empty state when no rows remain.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.showToast

/**
 * 删除评论/回复成功
 */
private class RemoveCommentAction(private val activity: PostDetailActivity,
                                  private val position: Int) : () -> Unit {

    override fun invoke() {
        showToast("评论/回复删除成功！")
        activity.commentAdapter.remove(position)

        // The count is decremented before either label is set, so both labels show the new value.
        activity.mPostEntity.comment_num--
        activity.mHeader.findViewById<TextView>(R.id.tv_header_cmt_num).text = "共${activity.mPostEntity.comment_num}条评论"
        // Example: a count of 5 shows "5", while 0 or below shows the fixed label text instead of
        // a number.
        activity.findViewById<TextView>(R.id.tv_cmt_num).text =
            (if (activity.mPostEntity.comment_num <= 0) "评论" else activity.mPostEntity.comment_num).toString()
        if (activity.commentAdapter.data.isEmpty()) {
            activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).setVisible()
            activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).text = "暂无评论"
            activity.mHeader.setOnClickListener(null)
        }
    }

}
