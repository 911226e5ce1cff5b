/*
 * Opens WebViewActivity in a new task at the url field of the JSON body; a malformed body or a
 * missing url is printed and nothing opens.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * Description: 应用内WebView页面
 *
 */
class WebViewPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        try {
            val json = JSONObject(body)
            WebViewActivity.start(context, url = json.getString("url"), newTask = true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
