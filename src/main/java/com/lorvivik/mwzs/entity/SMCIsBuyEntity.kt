/*
 * Wraps a purchase flag; isBuy is true only when is_buy equals 1.
 */
package com.lorvivik.mwzs.entity

data class SMCIsBuyEntity(
    val is_buy: Int
) {
    val isBuy: Boolean
        get() = is_buy == 1
}
