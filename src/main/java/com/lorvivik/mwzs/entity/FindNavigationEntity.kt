package com.lorvivik.mwzs.entity

/**
 *
 *  <p>function: 发现精品导航栏</p>
 *
 */
data class FindNavigationEntity(
    val nav1_list: List<MainHomeEntity.GameTypeEntity>,
    val nav2_list: List<MainHomeEntity.GameTypeEntity>,
    val car_list: List<HomeBannerEntity>
) : BaseEntity()
