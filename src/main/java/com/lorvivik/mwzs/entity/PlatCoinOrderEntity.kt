package com.lorvivik.mwzs.entity

/**
 * 平台币订单
 */
data class PlatCoinOrderEntity(
    val url: String,
    val orderID: String,
    val payType: String
)
