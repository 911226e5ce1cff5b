/*
 * Describes one denomination by string id, integer amount and float discount.
 */
package com.lorvivik.mwzs.entity

data class PlatCoinDenominationEntity(
    val id: String,
    val amount: Int,
    val discount: Float
)
