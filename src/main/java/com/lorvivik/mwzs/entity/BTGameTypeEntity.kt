package com.lorvivik.mwzs.entity

/**
 * Each helper compares type with its own fixed value, so at most one matches; other values match
 * none.
 */
data class BTGameTypeEntity(
    val game_type: String,
    val name: String,
    val thumb: String,
    val sort_type: String,
    val is_discount: String,
    val type: Int,
    val tag_id:String
) : BaseEntity() {

    // 每个游戏类型对应一个type值，类型判断方法写在这里
    fun isCoupon() = type == 10
    fun isTodayNewGame() = type == 16
    fun isBTRank() = type == 17
    fun isDongMan() = type == 18
    fun isLittleGame() = type == 19
    fun is648() = type==14
    fun isSmc()= type == 15
}
