/*
 * Bill record whose integer type classifies it: 1 sets isSmc, 2 sets isSpeedUp, anything else
 * neither.
 */
package com.lorvivik.mwzs.entity

data class BillEntity(
        val id: String,
        val goods_name: String,
        val price: String,
        val amounts: String,
        val show_title: String,
        val duration_days: String,
        val create_time: Long,
        val type: Int
) {
    val isSmc
        get() = type == 1

    val isSpeedUp
        get() = type == 2
}
