/*
 * Carries selling terms; the percent getter multiplies the commission proportion by 100, so 0.5
 * gives "50.0".
 */
package com.lorvivik.mwzs.entity.trade

data class TradeSellProtocolEntity(
    val commission_proportion: Double,
    val min_commission: Double,
    val seller_notice: String,
    val min_order_money: String
) {

    val commissionProportionPercent: String
        get() = (commission_proportion * 100).toString()
}
