/*
 * Opens the question detail screen for the id in the push JSON, with newTask and showClose both
 * set to true.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.user.feedback.QuestionDetailActivity
import org.json.JSONException
import org.json.JSONObject

class QuestionDetailPushHandler : PushHandler {

    override fun handle(context: Context, content: String?) {
        try {
            val jsonObject = JSONObject(content)
            // If id is absent, getString throws a JSONException and no screen opens.
            val id = jsonObject.getString("id")
            QuestionDetailActivity.start(
                context,
                id,
                newTask = true,
                showClose = true
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
