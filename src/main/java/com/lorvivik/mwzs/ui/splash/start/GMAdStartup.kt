/*
 * AndroidStartup task that calls GMAdSdkInitializer.init, whose flag stops repeat initialization,
 * and returns its simple class name. It runs off the main thread without blocking it.
 */
package com.lorvivik.mwzs.ui.splash.start

import android.content.Context

import com.rousetime.android_startup.AndroidStartup
import com.lorvivik.mwzs.ui.splash.ad.GMAdSdkInitializer

class GMAdStartup : AndroidStartup<String>() {
    override fun create(context: Context): String {
        GMAdSdkInitializer.init(context)
        return GMAdStartup::class.java.simpleName
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
