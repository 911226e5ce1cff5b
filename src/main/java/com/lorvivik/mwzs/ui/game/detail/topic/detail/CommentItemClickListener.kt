/*
 * Turns a tap on a comment row into a reply dialog for that comment, with the prompt naming the
 * comment's author.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.detail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivik.mwzs.entity.TopicPostCmtEntity

internal class CommentItemClickListener(private val cmtAdapter: GamePostCmtAdapter,
        private val activity: GameTopicPostDetailActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The row at position is cast to TopicPostCmtEntity, so every item in cmtAdapter's data
        // must be one. The same entity is passed as cmtEntity.
        activity.showReplyDialog(
                "回复 ${(cmtAdapter.data[position] as TopicPostCmtEntity).nickname}：",
                cmtEntity = cmtAdapter.data[position] as TopicPostCmtEntity)
    }
}
