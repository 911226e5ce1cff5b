/*
 * Opens a web view screen from push JSON holding id, title and url, with sharing off and the id
 * passed as activityId.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.mine.setting.WebViewActivity
import org.json.JSONObject

class WebViewPushHandler2 : PushHandler {

    override fun handle(context: Context, content: String?) {
        try {
            val jsonObject = JSONObject(content)
            // Each of the three keys is required. A missing one throws before anything starts, and
            // the catch only prints it.
            val id = jsonObject.getString("id")
            val title = jsonObject.getString("title")
            val url = jsonObject.getString("url")
            WebViewActivity.start(
                context = context,
                title = title,
                url = url,
                newTask = true,
                showShare = false,
                activityId = id
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
