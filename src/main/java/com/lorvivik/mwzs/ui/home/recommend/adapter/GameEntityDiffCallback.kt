/*
 * Tells the list diff that two game items are the same entry, and also that their contents match,
 * whenever their id values are equal.
 */
package com.lorvivik.mwzs.ui.home.recommend.adapter

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.lorvivik.mwzs.entity.GameItemEntity

class GameEntityDiffCallback(list: List<GameItemEntity?>?) :
    BaseQuickDiffCallback<GameItemEntity>(list) {
    override fun areItemsTheSame(oldItem: GameItemEntity, newItem: GameItemEntity) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: GameItemEntity, newItem: GameItemEntity) =
        oldItem.id == newItem.id
}
