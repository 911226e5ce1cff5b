/*
 * Opens the goods exchange record screen on a notification click and ignores the push content.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.mine.integral.shop.GoodsExchangeRecordActivity

class ExchangeRecordPushHandler : PushHandler {
    override fun handle(context: Context, content: String?) {
        GoodsExchangeRecordActivity.start(context)
    }
}
