/*
 * Pairs an id with a collect flag as one immutable value.
 */
package com.lorvivik.mwzs.entity.event

data class CollectGameTopicData(val id: String, val isCollect: Boolean)
