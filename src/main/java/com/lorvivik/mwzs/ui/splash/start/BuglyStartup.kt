/*
 * Startup task that runs BuglyHelper.init with the application context off the main thread,
 * without the main thread waiting, and returns its class name.
 */
package com.lorvivik.mwzs.ui.splash.start

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.crash.bugly.BuglyHelper

/**
 * description: bugly启动项
 */
class BuglyStartup : AndroidStartup<String>() {
  override fun callCreateOnMainThread() = false

  override fun waitOnMainThread() = false

  override fun create(context: Context): String {
    BuglyHelper.init(SLApp.context)
    return javaClass.simpleName
  }
}
