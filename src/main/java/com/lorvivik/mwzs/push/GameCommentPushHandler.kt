/*
 * Opens the comment detail screen using the comment_id in the push's JSON content. If the JSON is
 * malformed or the key is missing, the JSONException is caught and printed, and no screen opens.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.game.detail.cmt.detail.GameCmtDetailActivity
import com.lorvivik.mwzs.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

class GameCommentPushHandler : PushHandler {

    override fun handle(context: Context, content: String?) {
        try {
            LogUtils.info("extraContent", "extraContent:$content")
            val jsonObject = JSONObject(content)
            GameCmtDetailActivity.start(context, jsonObject.getString("comment_id"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
