/*
 * Opens the question feedback screen with newTask set. The push content is ignored, so no parsing
 * happens.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import com.lorvivik.mwzs.ui.user.feedback.QuestionFeedbackActivity

class QuestionFeedbackPushHandler : PushHandler {

    override fun handle(context: Context, content: String?) {
        QuestionFeedbackActivity.start(
            context = context,
            newTask = true
        )
    }
}
