/*
 * Initializes GDTAdSdk with the application context taken from whatever Context is passed in, plus
 * the app id.
 */
package com.lorvivik.mwzs.ui.splash.ad

import android.content.Context

import com.qq.e.comm.managers.GDTAdSdk

object GDTAdSdkInitializer {
    fun initSdk(application: Context) {
        GDTAdSdk.init(application.applicationContext, "YOUR_GDT_APP_ID")
    }
}
