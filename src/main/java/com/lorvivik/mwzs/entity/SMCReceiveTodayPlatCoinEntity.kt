/*
 * Wraps a single integer, currency_num, as its only field.
 */
package com.lorvivik.mwzs.entity

data class SMCReceiveTodayPlatCoinEntity(
    val currency_num: Int
)
