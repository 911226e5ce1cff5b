package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.game.topic.TopicDetailActivity
import com.lorvivik.mwzs.ui.game.topic.UpTopicDetailActivity
import org.json.JSONException
import org.json.JSONObject

class TopicPushHandler : PushHandler {
    override fun handle(context: Context, content: String?) {
        try {
            JSONObject(content).let {
                val id = it.getString("id")
                val topicType = it.getString("type")
                val bgColor = it.getString("bg_color")
                // All three keys must be present. A missing key throws JSONException before either
                // screen opens, and the exception is only logged.
                if (topicType == "1") {
                    // The id is passed as both the second and the last argument, together with a
                    // fixed source label string.
                    UpTopicDetailActivity.start7(context, id, bgColor, true, "push通知", id)
                } else {
                    TopicDetailActivity.start(context, id, bgColor, true, "push通知", id)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
