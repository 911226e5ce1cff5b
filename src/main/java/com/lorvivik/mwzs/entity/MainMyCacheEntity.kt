package com.lorvivik.mwzs.entity

/**
 * 文   名 : MainMyCacheEntity
 */
data class MainMyCacheEntity(
    val platform_money: Int,// 平台币
    val coupon_num: Int,// 可用代金券
    val current_integral: Int,// 可用积分
    val packs_num: Int,// 游戏礼包
    val cancel_status: String // 申请注销状态，0 未申请
) : BaseEntity() {

    /**
     * 是否注销中
     */
    val isInCancelProgress: Boolean
        get() {
            // Any value but exactly "0", including unknown codes, counts as in progress.
            return cancel_status != "0"
        }

}
