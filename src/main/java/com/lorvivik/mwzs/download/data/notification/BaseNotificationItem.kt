package com.lorvivik.mwzs.download.data.notification

/**
 * The notification of one download (FileDownloader's notification item): its id is the task's,
 * and it shows the task's title, text and progress.
 */
abstract class BaseNotificationItem(id: Int, title: String, desc: String) :
    com.liulishuo.filedownloader.notification.BaseNotificationItem(id, title, desc)
