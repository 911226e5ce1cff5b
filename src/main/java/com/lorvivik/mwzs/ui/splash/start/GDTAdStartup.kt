/*
 * AndroidStartup task that runs GDTAdSdkInitializer.initSdk and returns its simple class name.
 * Both overrides return false, so it runs off the main thread and nothing waits for it there.
 */
package com.lorvivik.mwzs.ui.splash.start

import android.content.Context

import com.rousetime.android_startup.AndroidStartup
import com.lorvivik.mwzs.ui.splash.ad.GDTAdSdkInitializer

class GDTAdStartup : AndroidStartup<String>() {
    override fun create(context: Context): String? {
        GDTAdSdkInitializer.initSdk(context)
        return GDTAdStartup::class.java.simpleName
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
