package com.lorvivik.mwzs.download.data.notification

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener

/**
 * A download listener that keeps a notification per task in [queue]: made (by [create]) when the
 * task starts, updated with its progress, and removed when it pauses, fails or ends. Subclasses add
 * their own handling and call these.
 */
abstract class DownloadListenerBase(queue: DownloadQueue<out BaseNotificationItem>) :
    FileDownloadLargeFileListener() {

    /** The items are the ones [create] makes, so the queue holds them under their base type. */
    @Suppress("UNCHECKED_CAST")
    private val queue = queue as DownloadQueue<BaseNotificationItem>

    /** The notification of [task]. */
    protected abstract fun create(task: BaseDownloadTask?): BaseNotificationItem

    private fun ensureItem(task: BaseDownloadTask?) {
        task ?: return
        if (!queue.contains(task.id)) {
            queue.add(create(task))
        }
    }

    /** Progress in percent, so sizes beyond 2 GB fit the notification's int fields. */
    private fun showProgress(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
        task ?: return
        ensureItem(task)
        if (totalBytes > 0) {
            queue.showProgress(task.id, (soFarBytes * 100 / totalBytes).toInt(), 100)
        } else {
            queue.showIndeterminate(task.id, task.status.toInt())
        }
    }

    private fun destroy(task: BaseDownloadTask?) {
        task ?: return
        queue.cancel(task.id)
        queue.remove(task.id)
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
        showProgress(task, soFarBytes, totalBytes)
    }

    override fun started(task: BaseDownloadTask?) {
        ensureItem(task)
        task?.let { queue.showIndeterminate(it.id, it.status.toInt()) }
    }

    override fun connected(task: BaseDownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Long, totalBytes: Long) {
        showProgress(task, soFarBytes, totalBytes)
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
        showProgress(task, soFarBytes, totalBytes)
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Long, totalBytes: Long) {
        destroy(task)
    }

    override fun completed(task: BaseDownloadTask?) {
        destroy(task)
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        destroy(task)
    }

    override fun warn(task: BaseDownloadTask?) {
        destroy(task)
    }
}
