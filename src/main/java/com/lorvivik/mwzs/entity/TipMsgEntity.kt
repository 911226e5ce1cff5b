/*
 * Holds three tip message strings, each defaulting to an empty string.
 */
package com.lorvivik.mwzs.entity

data class TipMsgEntity(
        val under_18: String = "",
        val abnormal_msg: String = "",
        val going_auth: String = ""     // 认证中
)
