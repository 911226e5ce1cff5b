/*
 * Builds a BDAdConfig from the app name, app id and download-dialog parameters and initializes the
 * ad SDK with it. It then sets MobadsPermissionSettings so the SDK may read the device ID but not
 * location, storage or the installed-app list.
 */
package com.lorvivik.mwzs.ui.splash.ad

import android.content.Context

import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings

object BaiduAdSdkInitializer {
    fun initSdk(context: Context) {
        BDAdConfig.Builder()
            .setAppName("魔玩助手")
            .setAppsid("YOUR_BAIDU_APP_SID")
            .setDialogParams(
                BDDialogParams.Builder()
                    .setDlDialogType(0)
                    .setDlDialogAnimStyle(0)
                    .build()
            ).build(context).init()
        MobadsPermissionSettings.setPermissionReadDeviceID(true)
        MobadsPermissionSettings.setPermissionLocation(false)
        MobadsPermissionSettings.setPermissionStorage(false)
        MobadsPermissionSettings.setPermissionAppList(false)
    }
}
