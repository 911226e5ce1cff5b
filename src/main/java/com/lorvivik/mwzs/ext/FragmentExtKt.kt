/*
 * Starts activities from fragments with optional extras, checks whether the host activity is
 * alive, and sends a configured notification.
 */
package com.lorvivik.mwzs.ext

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.lorvivik.mwzs.utils.ActivityUtils
import java.io.Serializable

inline fun <reified T : Activity> Fragment.startActivity(vararg pair: Pair<String, Any?>) {
    val intent = Intent(activity, T::class.java)
    // Only String, Boolean and Serializable values are put; any other value, including null, is
    // skipped without error.
    for (item in pair) {
        // String and Boolean come before Serializable so they use their own putExtra overloads.
        when (val second = item.second) {
            is String -> intent.putExtra(item.first, second)
            is Boolean -> intent.putExtra(item.first, second)
            is Serializable -> intent.putExtra(item.first, second)
        }
    }
    startActivity(intent)
}

inline fun <reified T : Activity> Fragment.startActivity() {
    val intent = Intent(activity, T::class.java)
    startActivity(intent)
}

val Fragment.isActivityAlive
    get() = ActivityUtils.isAlive(activity)

/**
 * The block configures the sender before send(), so its settings apply to this notification.
 */
fun Fragment.showNotification(block: NotificationSender.() -> Unit) {
    val sender = NotificationSender(activity)
    sender.block()
    sender.send()
}
