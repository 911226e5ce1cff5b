/*
 * Holds a nullable image game item and three titled game lists.
 */
package com.lorvivik.mwzs.entity

data class TencentGameEntity(
    val image: GameItemEntity?,
    val today_select: TodayListEntity,
    val editor_suggest: TodayListEntity,
    val hot_list: TodayListEntity
)
