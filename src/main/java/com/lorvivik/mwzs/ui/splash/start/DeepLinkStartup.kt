/*
 * Startup task that initializes DeepLinkHelper off the main thread, with deep links on unless the
 * app settings report them disabled; nothing waits on it, and it returns its class name.
 */
package com.lorvivik.mwzs.ui.splash.start

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.utils.DeepLinkHelper

/**
 * description: deepLink启动项
 */
class DeepLinkStartup : AndroidStartup<String>() {
  override fun callCreateOnMainThread() = false

  override fun waitOnMainThread() = false

  override fun create(context: Context): String? {
    DeepLinkHelper.init(context, !SLApp.getAppSettings().isDeepLinkDisabled())
    return javaClass.simpleName
  }
}
