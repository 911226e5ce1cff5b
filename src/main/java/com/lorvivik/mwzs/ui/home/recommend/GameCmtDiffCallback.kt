package com.lorvivik.mwzs.ui.home.recommend

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.GameCmtEntity

//- 以 comment_id 判断条目及内容是否相同
class GameCmtDiffCallback(
        list: List<GameCmtEntity>
) : BaseQuickDiffCallback<GameCmtEntity>(list) {
    override fun areItemsTheSame(oldItem: GameCmtEntity, newItem: GameCmtEntity): Boolean = oldItem.comment_id == newItem.comment_id
    /**
     * A comment keeping its comment_id is never rebound, even when its other fields change.
     */
    override fun areContentsTheSame(oldItem: GameCmtEntity, newItem: GameCmtEntity): Boolean = oldItem.comment_id == newItem.comment_id
}
