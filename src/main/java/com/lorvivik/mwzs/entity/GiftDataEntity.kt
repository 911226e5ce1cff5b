/*
 * Pairs a nullable GiftEntity list with a count stored separately from that list's size.
 */
package com.lorvivik.mwzs.entity

data class GiftDataEntity(
        val list: List<GiftEntity>?,
        val count: Int
)
