package com.lorvivik.mwzs.entity.trade

/**
 * 小号信息
 */
data class SmallAccount(
    val id: String?,
    val nick_name: String?
)
