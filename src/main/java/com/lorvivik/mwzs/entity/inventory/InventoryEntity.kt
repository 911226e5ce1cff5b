/*
 * Groups a game list and a special-topic list returned together; either may be null.
 */
package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity

data class InventoryEntity(
        val al_game_list: InventoryListEntity<InventoryGameEntity>?,
        val special_list: InventoryListEntity<SpecialTopicEntity>?
) : BaseEntity()
