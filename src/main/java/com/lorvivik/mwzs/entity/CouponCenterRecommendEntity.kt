/*
 * Pairs an optional section title with its optional list of coupon items.
 */
package com.lorvivik.mwzs.entity

data class CouponCenterRecommendEntity(
    /**
     * 推荐标题
     */
    val name: String?,
    val list: List<CouponCenterRecommendEntityItem>?
)
