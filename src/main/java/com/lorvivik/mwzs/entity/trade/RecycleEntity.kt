/*
 * Carries one trade recycle record and turns its timestamps and numeric status code into display
 * text and status flags.
 */
package com.lorvivik.mwzs.entity.trade

import com.lorvivik.mwzs.entity.BaseEntity

/**
 *"appid"                ///<appid
 *"game_id"
 *"sdk_app_nickname"     ///<角色名
 *"serverID"             ///<区服id
 *"expected_coin"        ///<预期回收价格
 *"id"                   ///<主表id
 * "game_thumb"          ///<游戏图标
 * "game_title"          ///<游戏名称
 * "game_service"        ///<区服友好名称
 * "game_service_id"     ///<区服id
 * "redeem_price"        ///<回收价格
 */
data class RecycleEntity(
        val appid: String?,
        val expected_coin: Double?,
        val game_thumb: String?,
        val game_title: String?,
        val id: String?,
        val sdk_app_nickname: String?,
        val serverID: String?,
        val game_service: String?,
        val game_service_id: String?,
        val total_money: String?,
        val redeem_price: String?,
        val uid: String?,
        val game_id: String?,
        val recovery_status: Int?,
        val expire_time: Long,
        val cur_time: Long
) : BaseEntity() {
    /**
     * Formats the time left until expiry as whole days plus the leftover whole hours.
     */
    fun getExpireTime(): String {
        // The local name shadows the property, but the subtraction reads the property, so the
        // result is the remaining time, treated as seconds.
        val expire_time = expire_time.minus(cur_time)
        // For example, 100000 s left gives 1 day and 13600 s left over, which is 3 hours, so the
        // text is 剩余1天3小时; a negative difference gives negative numbers, since Long division and
        // rem keep the sign.
        return "剩余${expire_time.div(24 * 60 * 60)}天${expire_time.rem(24 * 60 * 60).div(60 * 60)}小时"
    }

    /**
     * 是否未审核
     */
    val statusWaitCheck: Boolean
        get() = recovery_status == 0

    /**
     * 是否可兑换
     */
    val statusCanRedeem: Boolean
        get() = recovery_status == 1

    /**
     * 是否已回收
     */
    val statusRecycled: Boolean
        get() = recovery_status == 2
}
