/*
 * Holds one payment record whose amount, time and status are all strings.
 */
package com.lorvivik.mwzs.entity

    data class PayEntity(
    val money: String,
    val game_name: String,
    val productNAME: String,
    val orderid: String,
    val create_time: String,
    val status: String
)
