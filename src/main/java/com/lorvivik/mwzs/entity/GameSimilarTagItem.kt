/*
 * Pairs a name with a list of game item entities.
 */
package com.lorvivik.mwzs.entity

/**
 * Data-class equality uses only name and list, ignoring inherited fields.
 */
data class GameSimilarTagItem(
        val name: String,
        val list: List<GameItemEntity>
) : BaseEntity()
