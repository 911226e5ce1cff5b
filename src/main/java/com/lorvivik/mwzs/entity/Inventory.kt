/*
 * Pairs an optional title with a list of game items.
 */
package com.lorvivik.mwzs.entity

data class Inventory(
        val title:String?,
        val game:List<InventoryGameItem>
)
