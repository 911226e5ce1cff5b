package com.lorvivik.mwzs.download.data.notification

import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper

/**
 * The notifications of the running downloads, one per task id.
 */
class DownloadQueue<T : BaseNotificationItem> : FileDownloadNotificationHelper<T>()
