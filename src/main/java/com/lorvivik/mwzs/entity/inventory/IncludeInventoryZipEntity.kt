/*
 * Bundles one paged list of inventory games with one paged list of special topics.
 */
package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity

data class IncludeInventoryZipEntity(
    val inventory: PageEntity<InventoryGameEntity>,
    val topic: PageEntity<SpecialTopicEntity>
)
