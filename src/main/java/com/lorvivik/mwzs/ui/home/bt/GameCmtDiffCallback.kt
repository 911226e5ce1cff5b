package com.lorvivik.mwzs.ui.home.bt

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.GameCmtEntity

/** Diff callback for GameCmt items */
class GameCmtDiffCallback(list: List<GameCmtEntity>?) : BaseQuickDiffCallback<GameCmtEntity>(list) {
    override fun areItemsTheSame(oldItem: GameCmtEntity, newItem: GameCmtEntity): Boolean = oldItem.comment_id == newItem.comment_id
    /**
     * Equal comment_id counts as unchanged content, so edits to other fields dispatch no item
     * update.
     */
    override fun areContentsTheSame(oldItem: GameCmtEntity, newItem: GameCmtEntity): Boolean = oldItem.comment_id == newItem.comment_id
}
