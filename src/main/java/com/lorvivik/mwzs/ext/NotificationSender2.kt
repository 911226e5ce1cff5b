/*
 * Holds notification settings in mutable fields with defaults; set the fields, then call show2 to
 * pass them all to ActivityUtils.sendNotification.
 */
package com.lorvivik.mwzs.ext

import android.content.Context
import android.content.Intent
import com.lorvivik.mwzs.utils.ActivityUtils

class NotificationSender2(val context: Context) {

    var notifyId: Int = 0
    var title: String = "通知"
    var content: String = "通知内容"
    var intent: Intent? = null
    var autoCancel: Boolean = false

    fun show2() {
        ActivityUtils.sendNotification(context, notifyId, title, content, intent, autoCancel)
    }
}
