/*
 * Holds three integer fields, status, is_edit and edit_num, each defaulting to zero when omitted.
 */
package com.lorvivik.mwzs.entity

data class IdCardDataEntity(
        val status: Int = 0,
        val is_edit: Int = 0,
        val edit_num: Int = 0
)
