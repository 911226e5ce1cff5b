/*
 * Immutable holder for one required type string, compared by value as a data class.
 */
package com.lorvivik.mwzs.entity.event

data class ToRankData(
    val type: String
)
