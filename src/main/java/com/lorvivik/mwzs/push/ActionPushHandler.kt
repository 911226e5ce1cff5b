/*
 * Handles a push by passing its body as a link to AppUtils2.openLink, with true as the last
 * argument.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.utils.AppUtils2

/**
 * Description: 各种跳转
 *
 */
class ActionPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        AppUtils2.openLink(context, body, true)
    }
}
