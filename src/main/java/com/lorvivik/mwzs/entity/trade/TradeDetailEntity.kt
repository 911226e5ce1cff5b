package com.lorvivik.mwzs.entity.trade

import com.lorvivik.mwzs.entity.GameItemEntity

/**
 * 交易详情
 */
data class TradeDetailEntity(
    val appuid_create_day: Int?,
    val appuid_create_time: String?,
    val audit_time: Long?,
    val game: GameItemEntity?,
    val game_id: String?,
    val sdk_app_uid: String?,
    val game_service_id: String?,
    val game_service: String?,
    val imgs_list: List<String>?,
    val off_time: String?,
    val share_url: String?,
    val similar_list: List<TradeListEntity>?,
    val total_money: String?,
    val edit_money_num: Int?,
    val sdk_app_nickname: String?,
    val buy_username: String?,
    val count_small: Int?
) : TradeBaseEntity() {
    /** 是否已达到十个小号 */
    fun isAccountsOverLimit(): Boolean = (count_small ?: 0) >= 10

    /** 是否可以修改价格 */
    val canModifyPrice: Boolean get() = (edit_money_num ?: 0) < 3
}
