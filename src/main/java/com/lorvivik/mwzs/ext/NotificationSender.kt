/*
 * Collects notification fields and hands them to ActivityUtils.showNotification when send is
 * called.
 */
package com.lorvivik.mwzs.ext

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lorvivik.mwzs.utils.ActivityUtils

class NotificationSender(val context: FragmentActivity?) {
    var id: Int = 0

    var title: String = "通知"

    var content: String = "content"

    var autoCancel: Boolean = false

    var intent: Intent? = null

    fun send() {
        // When context is null, send does nothing and no notification is posted.
        context?.let {
           ActivityUtils.showNotification(it, id, title, content, intent, autoCancel)
        }
    }
}
