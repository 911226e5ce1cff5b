package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity

class WebPushHandler: PushHandler {
    override fun handle(context: Context, content: String?) {
        // Null content opens nothing. Empty content is still passed on as the URL.
        content ?: return
        WebViewActivity.start(context, url = content, newTask = true)
    }
}
