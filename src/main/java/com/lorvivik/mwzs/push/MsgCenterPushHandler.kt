package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.mine.msg.MsgCenterActivity

class MsgCenterPushHandler : PushHandler {
    /**
     * Content is ignored; this always opens the message center with fixed arguments.
     */
    override fun handle(context: Context, content: String?) {
        MsgCenterActivity.launcher.start(context, 0, true)
    }
}
