/*
 * Models the speed-up purchase detail: goods cards with prices, membership and free-time status,
 * and expiry timestamps, plus computed properties that turn raw fields into a remaining-time label
 * and flags.
 */
package com.lorvivik.mwzs.entity

data class SpeedUpBuyDetailEntity(
        val card_list: List<GoodsEntity>,
        val amounts: String,
        val purchase_info: String,
        val down_vip: String,
        val expire_time: Long,
        val cur_time: Long,
        val is_speedup: Int,
        val is_speedup_member: Int, // 是否是会员 1是
        val free_time: Long,
        val free: SpeedUpFreeTimeEntity?
) {

    val expireTime: String
        get() {
            val expLong = expire_time - cur_time
            // Dividing by 86400 and 3600 treats the gap as seconds; a gap of 90000 gives 1 day
            // with 3600 left, so the label reads 剩余1天1小时.
            return "剩余${expLong / (24 * 3600)}天${expLong % (24 * 3600) / 3600}小时"
        }

    val hasFreeTime: Boolean
        get() = free_time > 0

    val isMember: Boolean
        get() = is_speedup_member == 1

    data class GoodsEntity(
            val id: String, // 商品id
            val goods_name: String,
            val duration_days: String, // 持续天数
            val description: String,
            val price: String, // 售价
            val amounts: String, // 原价
            val month_price: String, // 均价
            val operator_user_id: String,
            val create_time: Long,
            val update_time: Long,
            val sort: String,
            val status: Int,
            val is_buy: Int//0没购买过 1 购买
    ) {
        /**
         * Any is_buy value other than 1 counts as not bought.
         */
        val isBuy:Boolean get(): Boolean = is_buy == 1

    }


}
