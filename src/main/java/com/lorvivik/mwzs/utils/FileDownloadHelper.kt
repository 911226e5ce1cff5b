/*
 * Configures the FileDownloader library at application start with connect and read timeouts,
 * logging tied to the developer-mode build flag, and frame-drop avoidance.
 */
package com.lorvivik.mwzs.utils

import android.app.Application
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.liulishuo.filedownloader.util.FileDownloadLog
import com.lorvivik.mwzs.BuildConfig

object FileDownloadHelper {
    fun init(application: Application) {
        // The timeouts are in milliseconds, so 15_000 gives 15 seconds each; commit applies the
        // connection settings.
        FileDownloader.setupOnApplicationOnCreate(application)
            .connectionCreator(FileDownloadUrlConnection.Creator(FileDownloadUrlConnection.Configuration()
                .connectTimeout(15_000) // set connection timeout.
                .readTimeout(15_000) // set read timeout.
            ))
            .commit()

        FileDownloadLog.NEED_LOG = BuildConfig.Developer_Mode
        FileDownloader.enableAvoidDropFrame()
    }
}
