/*
 * AndroidStartup task whose create does no work and only returns its simple class name. It runs
 * off the main thread, and the main thread does not wait for it.
 */
package com.lorvivik.mwzs.ui.splash.start

import android.content.Context

import com.rousetime.android_startup.AndroidStartup

class X5Startup : AndroidStartup<String>() {
    override fun create(context: Context): String {
        return X5Startup::class.java.simpleName
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
