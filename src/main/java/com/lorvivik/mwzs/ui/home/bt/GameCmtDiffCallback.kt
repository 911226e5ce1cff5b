package com.lorvivik.mwzs.ui.home.bt

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.GameCmtEntity

/** Diff callback for GameCmt items */
class GameCmtDiffCallback(list: List<GameCmtEntity>?) : BaseQuickDiffCallback<GameCmtEntity>(list) {
    override fun areItemsTheSame(oldItem: GameCmtEntity, newItem: GameCmtEntity): Boolean = oldItem.comment_id == newItem.comment_id
    /**
     * Contents are the same only when every field is equal, so a comment whose text, counts or
     * replies changed is rebound.
     */
    override fun areContentsTheSame(oldItem: GameCmtEntity, newItem: GameCmtEntity): Boolean = oldItem == newItem
}
