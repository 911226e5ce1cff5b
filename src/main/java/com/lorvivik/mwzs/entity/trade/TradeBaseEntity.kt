/*
 * Holds the trade fields shared by list and detail entities, with every setter private except
 * price's. The flags below are derived from the status code and the reward amount. isMyOrder
 * compares member_id with the current user's id from UserManager.
 */
package com.lorvivik.mwzs.entity.trade

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.BaseEntity

/**
 * 交易主页数据列表和 交易详情页数据
 */
open class TradeBaseEntity : BaseEntity() {
    /** 缩略图 */
    var thumb: String? = null
        private set
    /** 售价 */
    var price: String? = null
    var pay_time: String? = null
        private set
    var member_id: String? = null
        private set
    var id: String? = null
        private set
    var intro: String? = null
        private set
    var audit_time_str: String? = null
        private set
    var pay_time_str: String? = null
        private set
    /** 出售状态：0-已下架|1-出售中|2-已出售|-1没有状态 */
    var status: String? = null
        /**
         * A null status, or any code other than 0, 1, 2 or -1, makes every status flag false.
         */
        private set
    /** 赏金 */
    var purchaser_money: Int = 0
        /**
         * Defaults to 0, so hasReward stays false unless a positive amount is set.
         */
        private set

    /** 是否有赏金 */
    val hasReward: Boolean get() = purchaser_money > 0
    /** 没有状态 */
    val statusNone: Boolean get() = status == "-1"
    /** 是否出售中 */
    val statusSelling: Boolean get() = status == "1"
    /** 是否已出售 */
    val statusSold: Boolean get() = status == "2"
    /** 是否已下架 */
    val statusUndercarriage: Boolean get() = status == "0"
    /** 是否是我的订单 */
    val isMyOrder: Boolean get() = member_id == UserManager.instance.user.id
}
