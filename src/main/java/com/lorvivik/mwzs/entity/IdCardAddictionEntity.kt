/*
 * Wraps IdCardDataEntity and TipMsgEntity with msg and status, which default to an empty string
 * and zero.
 */
package com.lorvivik.mwzs.entity

data class IdCardAddictionEntity(
        val data: IdCardDataEntity,
        val msg: String = "",
        val status: Int = 0,
        val tip_msg: TipMsgEntity
)
