/*
 * Starts an APK scan of the external storage root on one background thread when storage is
 * mounted; results arrive through the handler passed in, and nothing is sent when storage is not
 * mounted.
 */
package com.lorvivik.mwzs.utils.file.scan

import android.os.Environment
import android.os.Handler
import java.util.concurrent.Executors

object ApkScanLauncher {
    fun scanExternal(handler: Handler) {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return
        val rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
        val executorService = Executors.newSingleThreadExecutor()
        executorService.submit { startScan(handler, rootPath) }
        executorService.shutdown()
    }

    private fun startScan(handler: Handler, rootPath: String) {
        val scanner = AppFileScanner.Builder(handler)
                .setRootPath(rootPath)
                .build()
        scanner.startScan()
    }
}
