package com.lorvivik.mwzs.entity

data class CouponCenterRecommendEntityItem(
    val id: String?,
    val thumb: String?,
    val title_one: String?,
    val title_two: String?,
    val onedesc: String?,
    val voucher_total_money: String?,
    val voucher_num: String?,
    /**
     * 游戏的类型  1=mod 2=BT
     */
    val game_type: Int?
) {

    /**
     * A null game_type matches neither label, so isBTLabel and isMod both return false.
     */
    fun isBTLabel(): Boolean {
        return game_type != null && (game_type == 2)
    }
    /** isMod() as a property, for the callers that read it so. */
    @get:JvmName("isModValue")
    val isMod: Boolean
        get() = isMod()

    fun isMod(): Boolean {
        return game_type != null && (game_type == 1)
    }
}
