/*
 * Opens QuestionListActivity in a new task with a close button, using values read from the JSON
 * body; only JSONException is caught, so any other exception reaches the caller.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.user.feedback.QuestionListActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * Description: 问题列表
 *
 */
class QuestionListPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        try {
            val json = JSONObject(body)
        QuestionListActivity.start(context, json.getString(""), json.getString("title"), showClose = true, newTask = true)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
