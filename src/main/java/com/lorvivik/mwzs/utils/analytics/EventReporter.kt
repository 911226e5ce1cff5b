package com.lorvivik.mwzs.utils.analytics

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * Analytics events named by number (the event id is the number as text).
 */
object EventReporter {

    @JvmStatic
    fun onEvent(context: Context, eventId: Int) {
        MobclickAgent.onEvent(context, eventId.toString())
    }
}
