/*
 * Groups two nullable inventory lists, one holding InventoryGameEntity items and one holding
 * SpecialTopicEntity items, as a BaseEntity.
 */
package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity

data class CollectInventoryEntity(
        val algame_list: InventoryListEntity<InventoryGameEntity>?,
        val special_list: InventoryListEntity<SpecialTopicEntity>?) : BaseEntity()
