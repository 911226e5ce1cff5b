package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.mine.save_money.SaveMoneyCardActivity

class SaveMoneyPushHandler : PushHandler {
    /**
     * Content is ignored; this always opens the save-money card screen.
     */
    override fun handle(context: Context, content: String?) {
        SaveMoneyCardActivity.start(context, true)
    }
}
