/*
 * Pairs a HomeEntity with an item type that a multi-item adapter reads to pick its row layout.
 */
package com.lorvivik.mwzs.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeEntityWrap(val listType: Int, val entity: HomeEntity) : MultiItemEntity {

    companion object {
        const val TYPE_CARD_GAME = 1005
        const val TYPE_CARD_GAME_TITLE = 1006
    }

    /**
     * Returns listType unchanged, so the type is fixed when the wrapper is built.
     */
    override fun getItemType(): Int =
        listType
}
