/*
 * Tapping a comment row starts a reply to that comment: it reads the entry at the tapped position
 * and passes a nickname-based prefix together with the comment's id to
 * PostDetailActivity2.replyComment.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.entity.TopicPostCmtEntity

/**
 * ReplyItemClickListener - Click listener to reply to a specific comment.
 */
class ReplyItemClickListener(
    private val adapter: PostCmtAdapter,
    private val activity: PostDetailActivity2
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Both casts throw if the row is not a TopicPostCmtEntity.
        PostDetailActivity2.replyComment(activity, "回复 ${(adapter.data[position] as TopicPostCmtEntity).nickname}：", commentId = (adapter.data[position] as TopicPostCmtEntity).comment_id)
    }
}
