package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity

/**
 * 动态实体
 */

data class NewsSquareEntity(
    val car_list: MutableList<HomeBannerEntity>?,
    val new_list: MutableList<GameTopicPostItemEntity>?,
    val official_activity_list: MutableList<PostActivityEntity>?,
    val new_activity_list: MutableList<PostActivityEntity>?,
    val algame_list: MutableList<InventoryGameEntity>?,
    val methods_list: MutableList<GameTopicPostItemEntity>? //游戏攻略
)
