/*
 * Logs each event through ShareHelper.log, then reports it via MobclickAgent.onEvent, with or
 * without a data map.
 */
package com.lorvivik.libumeng

import android.content.Context
import android.text.TextUtils
import com.umeng.analytics.MobclickAgent

object UmengEventSender {

    const val TAG = "EventSender"

    fun sendEvent(context: Context?, eventId: String, data: Map<String, String>) {
        if (!TextUtils.isEmpty(eventId)) {

            ShareHelper.log("$TAG:$eventId , data = $data")
            MobclickAgent.onEvent(context, eventId, data)
        }
    }

    /**
     * Unlike the map overload, this one logs and sends even when eventId is empty.
     */
    fun sendEvent(context: Context?, eventId: String) {
        ShareHelper.log("$TAG:$eventId")
        MobclickAgent.onEvent(context, eventId)
    }
}
