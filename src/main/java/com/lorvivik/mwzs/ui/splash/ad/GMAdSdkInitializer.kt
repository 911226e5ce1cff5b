/*
 * Initializes GMMediationAdSdk at most once through this object, using a GMAdConfig that bundles
 * the app identity, the device's Android ID, Pangle and GDT options and a PrivacyConfig limiting
 * device data. The public init routes through initIfNeeded, which checks the initialized flag, so
 * only the first call reaches the SDK. initBanner is independent of that flag and only forwards an
 * Activity, possibly null, to the SDK's banner setup.
 */
package com.lorvivik.mwzs.ui.splash.ad

import android.app.Activity
import android.content.Context

import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.GMGdtOption
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPangleOption
import com.bytedance.msdk.api.v2.GMPrivacyConfig
import com.lorvivik.mwzs.utils.DeviceInfo

object GMAdSdkInitializer {

    /**
     * Becomes true right after the first initialize call and is never reset, so every later init
     * call skips the SDK entirely.
     */
    private var initialized = false

    private fun initIfNeeded(context: Context) {
        if (!initialized) {
            GMMediationAdSdk.initialize(context, buildConfig(context))
            initialized = true
        }
    }

    /**
     * Assembles the config handed to initialize; the publisher DID is read from DeviceInfo's
     * Android ID at that moment, and both debug and ADN test mode are off.
     */
    private fun buildConfig(context: Context): GMAdConfig {
        return GMAdConfig.Builder()
            .setAppId("YOUR_GM_APP_ID")
            .setAppName("魔玩助手_android")
            .setDebug(false)
            .setPublisherDid(DeviceInfo.instance.getAndroidId())
            .setOpenAdnTest(false)
            .setPangleOption(
                GMPangleOption.Builder()
                    .setIsPaid(false)
                    .setTitleBarTheme(1)
                    .setAllowShowNotify(true)
                    .setAllowShowPageWhenScreenLock(true)
                    .setDirectDownloadNetworkType(4, 3)
                    .setIsUseTextureView(true)
                    .setNeedClearTaskReset()
                    .setKeywords("")
                    .build()
            )
            .setGdtOption(
                GMGdtOption.Builder()
                    .setWxInstalled(false)
                    .setOpensdkVer(null)
                    .setSupportH265(false)
                    .setSupportSplashZoomout(false)
                    .build()
            )
            .setPrivacyConfig(PrivacyConfig())
            .build()
    }

    // Restricts device data the ad SDK may collect
    class PrivacyConfig : GMPrivacyConfig() {
        /**
         * Denies phone-state use, reports an adult age group and gives an empty MAC address.
         */
        override fun isCanUsePhoneState(): Boolean {
            return false
        }

        override fun getAgeGroup(): GMAdConstant.ADULT_STATE {
            return GMAdConstant.ADULT_STATE.AGE_ADULT
        }

        override fun getMacAddress(): String {
            return ""
        }

    }

    fun init(context: Context) {
        initIfNeeded(context)
    }

    fun initBanner(activity: Activity?) {
        GMMediationAdSdk.initUnityForBanner(activity)
    }
}
