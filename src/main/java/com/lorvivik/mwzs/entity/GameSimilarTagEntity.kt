/*
 * Pairs two optional tags; either may be null when absent.
 */
package com.lorvivik.mwzs.entity

data class GameSimilarTagEntity(
    val tag_one: GameSimilarTagItem?,
    val tag_two: GameSimilarTagItem?
) : BaseEntity()
