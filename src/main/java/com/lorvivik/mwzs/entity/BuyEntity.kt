/*
 * Holds a user's purchase record: money, stacking counts and days, and timestamps for creation,
 * last purchase and expiry.
 */
package com.lorvivik.mwzs.entity

data class BuyEntity(
    val id :String,
    val uid :String,
    val create_time :Long,
    val last_purchase_time :Long,
    val platform_money :Int,
    val current_stacking_days :String,
    val accumulate_counts :String,
    val current_stacking_counts:String,
    val expire_time:Long,
    val is_today_get :Int //用户今天是否可领取,1-可领取 0-不可领取
    ):BaseEntity(){
        /**
         * Only exactly 1 means claimable today; 0 or any other value returns false.
         */
        fun isTodayGet() =(is_today_get == 1)

}
