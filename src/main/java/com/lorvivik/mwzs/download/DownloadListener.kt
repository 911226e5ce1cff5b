/*
 * Declares callbacks that report a download task's start, its progress, its completion with an
 * optional error, and its removal, passing along the URL list, file name and save path.
 */
package com.lorvivik.mwzs.download

import downloader.DownloadError
import downloader.DownloadTask

/**
 * 定义下载状态回调接口.
 */
interface DownloadListener {
    fun onTaskStarted(dTask: DownloadTask, url: String)

    fun onDownloadProgress(
        taskId: Long, downloadFinished: Boolean, progress: Int,
        url: String, urls: List<String>, fileName: String, savePath: String
    )

    /**
     * Error and errorMessage are nullable, so a completion can be reported with no failure
     * attached.
     */
    fun onDownloadComplete(
        taskId: Long, downloadFinished: Boolean, progress: Int, url: String,
        error: DownloadError?, errorMessage: String?,
        urls: List<String>, fileName: String, savePath: String
    )

    fun onTaskRemoved(task: DownloadTask)
}
