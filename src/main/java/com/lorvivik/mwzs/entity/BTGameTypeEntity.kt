/*
 * Holds one BT game type entry whose boolean properties classify it by comparing type with fixed
 * codes.
 */
package com.lorvivik.mwzs.entity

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
    val isCoupon
        get() = type == 10
    val isTodayNewGame
        get() = type == 16
    val isBTRank
        get() = type == 17
    val isDongMan
        get() = type == 18
    val isLittleGame
        get() = type == 19
    val is648
        get() = type==14
    /** isSmc() as a property, for the callers that read it so. */
    @get:JvmName("isSmcValue")
    val isSmc
        get() = isSmc()

    /**
     * Backs the isSmc property, whose getter is renamed isSmcValue so its JVM signature does not
     * clash with this function.
     */
    fun isSmc()= type == 15
}
