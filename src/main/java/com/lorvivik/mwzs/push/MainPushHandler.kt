package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.main.MainActivity
import org.json.JSONException
import org.json.JSONObject

class MainPushHandler:PushHandler {
    override fun handle(context: Context, content: String?) {
        try {
            JSONObject(content).let {
                val type = it.getString("type")
                MainActivity.launcher.start(context, type = type)
            }
        } catch (e: JSONException) {
            // Only JSONException is caught. It covers malformed content and a missing "type" key,
            // and nothing is launched in either case.
            e.printStackTrace()
        }

    }
}
