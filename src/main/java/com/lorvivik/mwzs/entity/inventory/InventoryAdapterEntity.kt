/*
 * Wraps one row for a multi-type list adapter: type picks the row kind, and the row carries
 * whichever banner, game or topic it needs.
 */
package com.lorvivik.mwzs.entity.inventory

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity

data class InventoryAdapterEntity(
    var type: Int,
    val header: HomeBannerEntity? = null,
    val game: InventoryGameEntity? = null,
    val topic: SpecialTopicEntity? = null,
    var isShow: Boolean = true
) : MultiItemEntity {

    /**
     * Returns the mutable type field, so changing it changes the layout the adapter picks.
     */
    override fun getItemType(): Int {
        return type
    }

    /**
     * The five codes run 0 to 4; the list kinds 3 and 4 are separate from the single game 1 and
     * topic 2.
     */
    companion object {
        /**
         * 横幅
         */
        const val TYPE_BANNER = 0

        /**
         * 游戏
         */
        const val TYPE_GAME = 1

        /**
         * 专题
         */
        const val TYPE_TOPIC = 2

        /**
         * 游戏列表
         */
        const val TYPE_GAME_LIST = 3


        /**
         * 专题列表
         */
        const val TYPE_TOPIC_LIST = 4
    }
}
