package com.lorvivik.mwzs.entity

/**
 * 游戏Tab的标签的APP筛选
 */
data class FrgGameFilterTagEntity(
    val id: String, val name: String, val position_type: String,var isSelect:Boolean =false
) :BaseEntity()
