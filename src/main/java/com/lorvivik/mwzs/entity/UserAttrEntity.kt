/*
 * Groups a user's balances, item counts, profile and account status flags in one record.
 */
package com.lorvivik.mwzs.entity

/**
 * Only sdk_realname_status is nullable, and its comment reads null the same as 0.
 */
data class UserAttrEntity(
        val platform_money: Int,
        val packs_num: Int,
        val  current_integral:Int,
        val coupon_num: Int,
        val member: UserInfo,
        //cancel_status    用户申请注销状态显示(当值=complete的时候就是已完成申请，关闭注销按钮)
        val cancel_status: String,
        val sdk_realname_status: String?  //1 认证 0/null 不显示 未认证
)
