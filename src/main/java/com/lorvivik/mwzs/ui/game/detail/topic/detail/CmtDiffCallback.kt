/*
 * Works out how an old and a new comment list differ for the quick adapter, and matches rows by
 * comment_id.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.TopicPostCmtEntity

/**
 * 评论列表的 DiffUtil 差分回调，按 comment_id 判断是否为同一条评论
 */
class CmtDiffCallback(newList: List<TopicPostCmtEntity>) : BaseQuickDiffCallback<TopicPostCmtEntity>(newList) {

    override fun areItemsTheSame(oldItem: TopicPostCmtEntity, newItem: TopicPostCmtEntity) =
            oldItem.comment_id == newItem.comment_id

    /**
     * Returning false marks every row matched by id as changed, so each matched comment is always
     * rebound.
     */
    override fun areContentsTheSame(oldItem: TopicPostCmtEntity, newItem: TopicPostCmtEntity) = false
}
