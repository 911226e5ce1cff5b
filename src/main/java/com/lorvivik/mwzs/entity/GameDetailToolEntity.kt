/*
 * Groups a game's detail-page guide list, which may be null, with its tool entries.
 */
package com.lorvivik.mwzs.entity

data class GameDetailToolEntity(
        val active_list: List<GameDetailToolGonglueEntity>?,
        val tool_list: List<BoxItemEntity>
)
