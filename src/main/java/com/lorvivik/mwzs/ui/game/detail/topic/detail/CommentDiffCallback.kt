/*
 * Tells the list differ how to match comment entries between an old list and a new list.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.TopicPostCmtEntity

class CommentDiffCallback(val page: PageEntity<TopicPostCmtEntity>, list: List<TopicPostCmtEntity>) : BaseQuickDiffCallback<TopicPostCmtEntity>(list) {
    /**
     * Rows match on comment_id alone, so a comment whose other fields changed keeps its row
     * position.
     */
    override fun areItemsTheSame(oldItem: TopicPostCmtEntity, newItem: TopicPostCmtEntity): Boolean = oldItem.comment_id == newItem.comment_id

    /**
     * Always false, so every matched row is reported as changed and rebound, even when nothing
     * differs.
     */
    override fun areContentsTheSame(oldItem: TopicPostCmtEntity, newItem: TopicPostCmtEntity): Boolean = false
}
