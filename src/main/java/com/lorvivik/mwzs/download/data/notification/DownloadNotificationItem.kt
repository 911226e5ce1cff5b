/*
 * Builds and posts the notification of one download task whenever the helper asks it to show. It
 * picks a status text and notifies under the task's id, so each call replaces the previous
 * notification.
 */
package com.lorvivik.mwzs.download.data.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.SLApp

/**
 * The notification of a game download: the game's name and the download's progress, on the
 * channel [channelId]. [iconUrl] is the game's icon address.
 */
class DownloadNotificationItem(
    id: Int,
    title: String,
    desc: String,
    val iconUrl: String,
    private val channelId: String
) : BaseNotificationItem(id, title, desc) {

    override fun show(statusChanged: Boolean, status: Int, isShowProgress: Boolean) {
        val context = SLApp.context
        // Channels exist only from Android 8 (O), so the low-importance channel is created the
        // first time it is missing and reused afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, "下载", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val text = when (status.toByte()) {
            FileDownloadStatus.pending -> "等待下载"
            FileDownloadStatus.started, FileDownloadStatus.connected -> "开始下载"
            // Long arithmetic keeps sofar * 100 from overflowing an int. For example, 50 of 200
            // shows 25%, and a total of 0 shows 0%.
            FileDownloadStatus.progress -> "下载中 ${if (total > 0) sofar * 100L / total else 0}%"
            FileDownloadStatus.paused -> "已暂停"
            FileDownloadStatus.error -> "下载失败"
            FileDownloadStatus.completed -> "下载完成"
            else -> desc
        }
        // The notification alerts only on its first post, and it can't be swiped away only while
        // bytes are coming in.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setOnlyAlertOnce(true)
            .setOngoing(status.toByte() == FileDownloadStatus.progress)
        if (isShowProgress) {
            // A total of 0 or less draws an indeterminate bar.
            builder.setProgress(total, sofar, total <= 0)
        }
        manager.notify(id, builder.build())
    }
}
