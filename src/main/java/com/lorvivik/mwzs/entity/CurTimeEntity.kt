/*
 * Wraps a single current-time value as a Long.
 */
package com.lorvivik.mwzs.entity

data class CurTimeEntity(
    val cur_time: Long
)
