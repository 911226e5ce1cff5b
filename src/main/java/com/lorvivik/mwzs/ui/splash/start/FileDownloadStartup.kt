/*
 * AndroidStartup task that calls AppInitializer.init with SLApp.context instead of the context it
 * receives and returns its simple class name. It runs off the main thread, which does not wait for
 * it.
 */
package com.lorvivik.mwzs.ui.splash.start

import android.content.Context

import com.rousetime.android_startup.AndroidStartup
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.utils.AppInitializer

class FileDownloadStartup : AndroidStartup<String>() {
    override fun create(context: Context): String? {
        AppInitializer.init(SLApp.context)
        return FileDownloadStartup::class.java.simpleName
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

}
