package com.lorvivik.mwzs.ui.mine.integral.state

/**
 * Process-wide selection shared across screens; both ids start at 0.
 */
object IntegralStateHolder {

    var selectedTabId: Int = 0
    var selectedItemId: Int = 0

}
