package com.lorvivik.mwzs.utils

import android.app.Application
import android.content.Context
import com.liulishuo.filedownloader.FileDownloader
import com.lorvivik.mwzs.SLApp

/**
 * Start-up of the app's own parts: the download engine, the helpers that need the application, and
 * the SDKs that wait for the user agreement.
 */
object AppInitializer {

    /** The download engine's application-level setup, at start of the process. */
    @JvmStatic
    fun initialize(app: Application) {
        FileDownloader.setupOnApplicationOnCreate(app)
    }

    /** The download engine, bound to the application context. */
    @JvmStatic
    fun init(context: Context) {
        FileDownloader.setup(context.applicationContext)
    }

    /** The SDKs that start only after the user agreed (analytics, push, ads). */
    @JvmStatic
    fun initAll() {
        SLApp.initApp()
    }

    /** Stops the download [downloadId]; it can be resumed later. */
    @JvmStatic
    fun pauseDownload(downloadId: Int) {
        FileDownloader.getImpl().pause(downloadId)
    }
}
