/*
 * Wraps a non-null list of MPEntity items in one object.
 */
package com.lorvivik.mwzs.entity

data class MPHotSearchEntityWrap(
    val list: List<MPEntity>
)
