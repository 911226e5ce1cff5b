package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpPayActivity
import org.json.JSONObject

class SpeedUpPushHandler : PushHandler {
    override fun handle(context: Context, content: String?) {
        try {
            // Null or empty content skips parsing and opens the screen without an id.
            if (content.isNullOrEmpty()) {
                GameSpeedUpPayActivity.start(context, true)
            } else {
                JSONObject(content).let {
                    val id = it.getString("detail_id")
                    GameSpeedUpPayActivity.start(context, true, id)
                }
            }
        } catch (e: Exception) {
            // Any parse failure, such as a missing "detail_id" key, still opens the screen without
            // an id.
            GameSpeedUpPayActivity.start(context, true)
            e.printStackTrace()
        }
    }
}
