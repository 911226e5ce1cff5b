/*
 * Runs after a comment is made invisible. It shows a toast, removes the row at the given position
 * from the comment adapter, lowers the post's comment count by one and updates both count labels.
 * Once no comments are left, it shows an empty-state notice in the header.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setVisible as visible
import com.lorvivik.mwzs.ext.showToast

class CommentRemovedAction(
    private val activity: PostDetailActivity,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        showToast("设为不可见成功！")
        activity.cmtAdapter.remove(position)
        activity.mPostEntity.comment_num -= 1
        activity.mHeader.findViewById<TextView>(R.id.tv_header_cmt_num).text =
                "共${activity.mPostEntity.comment_num}条评论"
        // The bottom label shows the word for comments when the count is zero or below. For
        // example, going from 1 to 0 shows that word, not "0".
        activity.findViewById<TextView>(R.id.tv_cmt_num).text =
                if (activity.mPostEntity.comment_num <= 0) "评论" else activity.mPostEntity.comment_num.toString()
        if (activity.cmtAdapter.data.isEmpty()) {
            activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).visible()
            activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).text = "暂无评论"
            // The header's click listener is removed at the same time as the empty notice is
            // shown.
            activity.mHeader.setOnClickListener(null)
        }
    }
}
