/*
 * Opens the trade screen on its on-sale tab for a push, ignoring the body.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.trade.mine.MyTradeActivity

/**
 * Description: 我的交易（订单）
 */
class OrderPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        MyTradeActivity.start(context, MyTradeActivity.TAB_ON_SALE)
    }
}
