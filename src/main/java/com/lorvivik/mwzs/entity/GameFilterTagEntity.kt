package com.lorvivik.mwzs.entity

/**
 * 游戏筛选 标签
 */
data class GameFilterTagEntity(
    val tag_id: String,
    val tag_name: String,
    val num: String
) : BaseEntity() {

}
