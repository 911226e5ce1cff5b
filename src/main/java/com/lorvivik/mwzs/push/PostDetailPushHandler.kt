/*
 * Opens the post detail screen for the push's active_id field.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.game.detail.topic.detail.PostDetailActivity
import org.json.JSONObject

class PostDetailPushHandler : PushHandler {

    override fun handle(context: Context, content: String?) {
        try {
            val jsonObject = JSONObject(content)
            PostDetailActivity.start(context, jsonObject.getString("active_id"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
