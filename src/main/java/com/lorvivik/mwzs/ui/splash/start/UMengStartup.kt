/*
 * Startup task that initializes the statistics library off the main thread with the channel and
 * log switch, and stores its result in SLApp.
 */
package com.lorvivik.mwzs.ui.splash.start

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.lorvivik.libumeng.ShareHelper as StatisticsRecorder
import com.lorvivik.mwzs.BuildConfig
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.constant.AppConstant
import com.lorvivik.mwzs.push.PushHelper

/**
 * description: 友盟启动项
 */
class UMengStartup : AndroidStartup<String>() {
  override fun callCreateOnMainThread() = false

  override fun waitOnMainThread() = false

  override fun create(context: Context): String {

    SLApp.setUmengInitResult(
      StatisticsRecorder.init(
        SLApp.context,
        AppConstant.getChannel(),
        BuildConfig.Log_Switch
      )
    )
    // Runs after the store above, so PushHelper receives the result that was just set.
    PushHelper.init(SLApp.getUmengInitResult())
    return javaClass.simpleName
  }
}
