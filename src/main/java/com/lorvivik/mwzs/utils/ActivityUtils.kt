package com.lorvivik.mwzs.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lorvivik.mwzs.R
import com.umeng.analytics.MobclickAgent

/**
 * Activity state checks, the app's exit step, and the plain notifications the app posts itself.
 */
object ActivityUtils {

    private const val CHANNEL_ID = "app_notice"
    private const val CHANNEL_NAME = "通知"

    /** Whether [activity] is there and neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /** The last step before the app's activities close: the analytics session is saved. */
    @JvmStatic
    fun onAppExit(activity: Activity?) {
        activity ?: return
        MobclickAgent.onKillProcess(activity.applicationContext)
    }

    /**
     * Posts a notification with [title] and [content] under [id] (a later one with the same id
     * replaces it); a tap starts [intent] when there is one.
     */
    @JvmStatic
    fun showNotification(
        context: Context, id: Int, title: String, content: String, intent: Intent?, autoCancel: Boolean
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(autoCancel)
        if (intent != null) {
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, flags))
        }
        manager.notify(id, builder.build())
    }

    @JvmStatic
    fun sendNotification(
        context: Context, id: Int, title: String, content: String, intent: Intent?, autoCancel: Boolean
    ) = showNotification(context, id, title, content, intent, autoCancel)
}
