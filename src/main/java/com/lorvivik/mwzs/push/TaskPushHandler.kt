/*
 * Opens the daily task activity for a push; the body is unused.
 */
package com.lorvivik.mwzs.push

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.ui.mine.integral.IntegralTodayTaskActivity

/**
 * Description: 每日任务
 */
class TaskPushHandler : PushHandler {
    override fun handle(context: Context, body: String?) {
        val intent = Intent(context, IntegralTodayTaskActivity::class.java)
        // NEW_TASK is required when context is not an activity, for example an application or
        // service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
