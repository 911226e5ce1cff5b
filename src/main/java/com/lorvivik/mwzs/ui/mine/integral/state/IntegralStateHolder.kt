package com.lorvivik.mwzs.ui.mine.integral.state

/**
 * Process-wide balances shared across screens: the points (integral) and the platform coins; both start at 0.
 */
object IntegralStateHolder {

    var currentIntegral: Int = 0
    var platformMoney: Int = 0

}
