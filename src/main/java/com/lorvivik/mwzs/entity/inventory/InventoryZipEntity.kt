/*
 * Pairs an optional header with the required inventory body in one value.
 */
package com.lorvivik.mwzs.entity.inventory

data class InventoryZipEntity(
        val header : InventoryHeaderEntity?,
        val body: InventoryEntity)
