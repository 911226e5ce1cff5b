/*
 * Opens the game detail screen for the push payload's id field, with isPush set to true.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import org.json.JSONException
import org.json.JSONObject

class GameDetailPushHandler : PushHandler {

    override fun handle(context: Context, content: String?) {
        try {
            val jsonObject = JSONObject(content)
            // A missing id throws a JSONException, which the catch below handles, so nothing
            // opens.
            val id = jsonObject.getString("id")
            GameDetailActivity.start(
                context = context,
                id = id,
                isPush = true
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
