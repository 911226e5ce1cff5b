package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.entity.MainHomeEntity.GameTypeEntity

/**
 * BT游戏首页数据
 **/
data class HomeBTEntity (
        // 广告轮播
        val car_list: List<HomeBannerEntity>,
        // 游戏分类
        val btgame_type_list: List<GameTypeEntity>,
        // 列表
        val frag_list: List<FragEntity>)
