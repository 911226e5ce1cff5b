/*
 * Groups a non-null list of denominations with explanation text that may be null.
 */
package com.lorvivik.mwzs.entity

data class PlatCoinRechargeEntity(
    val denomination: List<PlatCoinDenominationEntity>,
    val explain_text: String?
)
