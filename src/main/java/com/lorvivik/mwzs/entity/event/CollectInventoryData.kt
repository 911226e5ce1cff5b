/*
 * Holds an id and a Boolean collect flag as one immutable value.
 */
package com.lorvivik.mwzs.entity.event

data class CollectInventoryData(val id: String, val isCollect: Boolean)
