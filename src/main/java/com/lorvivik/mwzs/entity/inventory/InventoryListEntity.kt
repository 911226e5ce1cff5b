/*
 * Holds one page of items with a total and an integer has_more marker; list may be null.
 */
package com.lorvivik.mwzs.entity.inventory

data class InventoryListEntity<T>(
        val list: List<T>?,
        val total: Int,
        var has_more: Int)
