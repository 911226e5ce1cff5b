/*
 * Runs after a comment is deleted: shows a toast, removes the row at position from the activity's
 * comment adapter, and shows the empty-comment state in the header once no rows remain.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.widget.TextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ext.showToast

/**
 * 删除评论成功
 */
private class DeleteCommentAction(private val activity: PostDetailActivity,
                                  private val position: Int) : () -> Unit {

    override fun invoke() {
        showToast("删除成功！")
        activity.commentAdapter.remove(position)
        if (activity.commentAdapter.data.isEmpty()) {
            activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).setVisible()
            activity.mHeader.findViewById<TextView>(R.id.tv_state_cmt).text = "暂无评论"
            // The header's click listener is cleared so it no longer responds after the list
            // becomes empty.
            activity.mHeader.setOnClickListener(null)
        }
    }

}
