/*
 * Wraps the list of carousel banners shown on the recommend wall.
 */
package com.lorvivik.mwzs.entity

data class RecommendWallBannerEntity(
        val car_list: List<HomeBannerEntity>
) : BaseEntity()
