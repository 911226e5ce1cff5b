/*
 * Holds one bill record, where type 1 marks an smc entry and type 2 a speed-up entry.
 */
package com.lorvivik.mwzs.ui.user

data class BillEntity(
    val id: String,
    val goods_name: String,
    val price: String,
    val amounts: String,
    val show_title: String,
    val duration_days: String,
    val create_time: Long,
    val type: Int
){
    fun isSmc() = type == 1
    fun isSpeedUp() = type == 2
}
