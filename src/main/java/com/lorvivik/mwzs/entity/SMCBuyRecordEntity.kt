/*
 * Holds a single purchase record as an immutable data class whose nineteen snake_case fields are
 * all read-only vals. The data class supplies equals, hashCode, toString and copy over all of
 * them. Price, amounts and most other values are kept as strings.
 */
package com.lorvivik.mwzs.entity

/**
 * The times are typed differently: create_time, update_time and pay_time are Long, while
 * expire_time, effect_time and end_time are strings, so compare them only after converting.
 */
data class SMCBuyRecordEntity(val id: String,
                              val goods_id: String,
                              val payment_type_name: String,
                              val goods_name: String,
                              val expire_time: String,
                              val duration_days: String,
                              val description: String,
                              val content: String,
                              val price: String,
                              val create_time: Long,
                              val update_time: Long,
                              val pay_time: Long,
                              val effect_time: String,
                              val end_time: String,
                              val operator_user_id: String,
                              val is_del: String,
                              val cards_type: Int,
                              val amounts: String,
                              val cards_type_name: String)
