package com.lorvivik.mwzs.push

import android.content.Context

/**
 * Description:  无操作
 *
 */
class NoopPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        //DO NOTHING
    }
}
