package com.lorvivik.mwzs.entity.trade

/**
 * 交易列表信息
 */
data class TradeListEntity(
    val audit_time: String?,
    val game: Game?,
    /** 总价格 */
    val total_money: String?
) : TradeBaseEntity()
