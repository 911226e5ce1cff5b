/*
 * Pairs a gift id with a card string as one immutable value.
 */
package com.lorvivik.mwzs.entity.event

data class GetGiftData(val giftId: String, val card: String)
