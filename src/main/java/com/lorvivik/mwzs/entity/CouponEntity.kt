/*
 * Models one coupon record: the boolean helpers read the status and type codes, while setReceived
 * and setUseTime rewrite start_time and end_time from days, treating times as seconds. Both
 * setters mutate the instance in place rather than returning a copy.
 */
package com.lorvivik.mwzs.entity

data class CouponEntity constructor(
    val id: String,
    val game_id: String,
    val zs_id: String,
    val name: String,
    val title_one: String? = "",
    val title_two: String? = "",
    val thumb: String,
    val onedesc: String,
    var package_name: String,
    var receive_time: Long,
    var cur_time: Long,
    var start_time: Long,
    /**
     * 结束时间
     */
    var end_time: Long,
    val money: Double,
    /**
     * 优惠券状态：0-未领取 1-未使用 2-已使用 3-已过期
     */
    var status: Int,
    val days: Int?,
    var game_name: String,
    val remark: String,
    /**
     * 优惠券类型：1 首充专属
     */
    val type: Int,
    /**
     * 优惠券领取状态 0-未领取 1-已领取
     */
    var is_receive: Int,

    val validity: String,
    val voucher_list: List<CouponEntity>?,
    val order_money: Double,

    val tags: List<String>?,
    val is_fast_forward: String?,
    val has_gift: String?
) : BaseEntity() {

    fun getCouponCenterIsReceive(): Boolean {
        return is_receive == 1
    }

    fun setCouponCenterIsReceive() {
        is_receive = 1
    }

    fun isExpired(): Boolean =
        status == 3

    fun isFirstPay(): Boolean = type == 1

    /**
     * True for every positive code, so used and expired coupons also count as received.
     */
    fun isReceived(): Boolean = status > 0

    fun isUnReceived(): Boolean =
        status == 0

    fun isUseAble(): Boolean =
        status == 1

    fun isUsed(): Boolean =
        status == 2

    fun setReceived(isReceived: Boolean, cur_time: Long) {

        status = if (isReceived) 1 else 0

        // A validity window is set only for positive days; with days 3 and cur_time T, end_time
        // becomes T + 172800, because the start day counts as one of the days.
        if (days != null && days > 0) {
            start_time = cur_time
            end_time = start_time + (days - 1) * 24 * 60 * 60
        }
    }

    fun setUseTime() {
        if (days != null && days > 0) {
            // Same window as setReceived, but anchored at receive_time and leaving status
            // unchanged.
            start_time = receive_time
            end_time = start_time + (days - 1) * 24 * 60 * 60
        }
    }
}
