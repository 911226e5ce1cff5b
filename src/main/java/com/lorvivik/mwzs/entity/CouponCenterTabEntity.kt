/*
 * A coupon-center tab; createTabAll builds the fixed "全部" tab with tag_id "0".
 */
package com.lorvivik.mwzs.entity

class CouponCenterTabEntity(
    val tag_id: String,
    val name: String?
) {
    companion object {
        fun createTabAll() = CouponCenterTabEntity("0", "全部")
    }
}
