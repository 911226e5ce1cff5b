/*
 * Carries inventory creation settings and an optional activity; platform cover support is true
 * only when use_platform_img is exactly 1, so the default 0 turns it off.
 */
package com.lorvivik.mwzs.entity.inventory

data class CreateInventoryTopEntity(
    val use_platform_img: Int = 0,
    val active: CreateInventoryTopActivityEntity?
) {
    /**
     * 是否支持平台封面
     */
    val isSupportPlatformCover: Boolean
        get() {
            return use_platform_img == 1
        }
}
