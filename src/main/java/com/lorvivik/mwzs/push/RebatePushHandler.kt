package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.mine.rebate.RebateActivity

class RebatePushHandler : PushHandler {
    /**
     * Content is ignored; this always opens the rebate screen.
     */
    override fun handle(context: Context, content: String?) {
        RebateActivity.start(context, true)
    }
}
