/*
 * Treats the raw body as a URL and opens it in WebViewActivity in a new task; a null body opens
 * nothing.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity

/**
 * Description: 网页Url
 *
 */
class WebUrlPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        if (body == null)
            return
        WebViewActivity.start(context, url = body, newTask = true)
    }
}
