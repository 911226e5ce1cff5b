package com.lorvivik.mwzs.ui.home.recommend

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.GameCmtEntity

//- 以 comment_id 判断条目是否相同，以全部字段判断内容是否相同
class GameCmtDiffCallback(
        list: List<GameCmtEntity>
) : BaseQuickDiffCallback<GameCmtEntity>(list) {
    override fun areItemsTheSame(oldItem: GameCmtEntity, newItem: GameCmtEntity): Boolean = oldItem.comment_id == newItem.comment_id
    /**
     * A comment keeping its comment_id is rebound when any other field changes.
     */
    override fun areContentsTheSame(oldItem: GameCmtEntity, newItem: GameCmtEntity): Boolean = oldItem == newItem
}
