package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.entity.GameItemEntity

/**
 * @Description:  游戏库存-游戏数据
 */
data class AlGameData(
        val download: GameItemEntity?,
        val icon_img: String,
        val id: String,
        val ratings: String,
        val recommended_reason: String? = null,
        val target_id: String,
        val type: String,
        var showCount: Boolean = false
) : BaseEntity() {

}
