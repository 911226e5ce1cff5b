/*
 * AndroidStartup task that runs BaiduAdSdkInitializer.initSdk and returns its own simple class
 * name. Both overrides return false, so it runs off the main thread and the main thread does not
 * wait for it.
 */
package com.lorvivik.mwzs.ui.splash.start

import android.content.Context

import com.rousetime.android_startup.AndroidStartup
import com.lorvivik.mwzs.ui.splash.ad.BaiduAdSdkInitializer

class BaiduAdStartup : AndroidStartup<String>() {
    override fun create(context: Context): String {
        BaiduAdSdkInitializer.initSdk(context)
        return BaiduAdStartup::class.java.simpleName
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
