/*
 * Wraps only a game list, without the hot tag list.
 */
package com.lorvivik.mwzs.entity

data class HotSearchEntityWrap(
    val list: List<GameItemEntity>
)
