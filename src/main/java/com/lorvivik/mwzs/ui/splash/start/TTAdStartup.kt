/*
 * AndroidStartup task that calls AdSdkInitializer.init with the given context and returns its
 * simple class name. It runs off the main thread, which does not wait.
 */
package com.lorvivik.mwzs.ui.splash.start

import android.content.Context

import com.rousetime.android_startup.AndroidStartup
import com.lorvivik.mwzs.ui.splash.ad.AdSdkInitializer

class TTAdStartup : AndroidStartup<String>() {
    override fun create(context: Context): String? {
        AdSdkInitializer.init(context)
        return TTAdStartup::class.java.simpleName
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

}
