/*
 * Holds one coin receipt record with its type, its time and its amount.
 */
package com.lorvivik.mwzs.entity

data class SMCGetCoinRecordEntity(
    val receive_type: Int,
    val receive_time: Long,
    val amounts: String,
    val receive_type_name: String
)
