package com.lorvivik.mwzs.entity

/**
 * @Description: 平台币详情
 */
data class CoinPayEntity(
    val type: String,                   // 账户变更类型
    val platform_counts: String,        // 变更后的平台币数量
    val platform_change: String,        // 变更平台币的数量
    val grant_reason: String,           // 变更原因
    val remark: String,                 // 解释
    val create_time: String         // 时间
)
