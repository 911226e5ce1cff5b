/*
 * Holds one points record; only type 1 counts as income.
 */
package com.lorvivik.mwzs.entity

data class MineIntegralEntity(
    val create_time: String,
    val amounts: String,
    val type: Int,
    val item_name: String
) {
    val isIncome: Boolean
        get() = type == 1
}
