/*
 * Carries a string result, a URL and an order number for one order.
 */
package com.lorvivik.mwzs.entity

data class PayOrderEntity(
    val result:String,
    val url:String,
    val order_no:String
)
