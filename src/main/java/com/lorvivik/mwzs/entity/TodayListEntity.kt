/*
 * An editable list of games shown under the title show_name.
 */
package com.lorvivik.mwzs.entity

data class TodayListEntity(
    val show_name: String,
    val list: MutableList<GameItemEntity>
)
