/*
 * Asks the mediation SDK for three native ads of style 1 and hands them to onAdLoadSuccess. loadAd
 * loads at once when the SDK configuration is ready, and otherwise registers configCallback so the
 * load happens later. The loaded ads are kept in nativeAds. As a LifecycleObserver, the manager
 * resumes each ad on ON_RESUME, and on ON_DESTROY it destroys the ads and unregisters the
 * callback.
 */
package com.lorvivik.mwzs.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.lorvivik.mwzs.ext.dp2px
import com.lorvivik.mwzs.utils.DensityUtils
import com.lorvivik.mwzs.utils.LogUtils

class GMDownloadNativeAdManager(
  private val activity: Activity,
  private val adId: String = AdUnitIds.AD_UNIT_ID_9,
  private val onAdLoadSuccess: (List<GMNativeAd>) -> Unit
) : LifecycleObserver {
  /**
   * The callback receives this same list instance, so a caller holding it sees the list refilled
   * by a later load and emptied by destroy.
   */
  private var nativeAds: MutableList<GMNativeAd> = arrayListOf()

  @SuppressLint("LongLogTag")
  private val configCallback = GMSettingConfigCallback {
    loadNativeAd()
  }

  private fun loadNativeAd() {
    val nativeAd = GMUnifiedNativeAd(activity, adId)
    val gmAdSlotBaiduOption = GMAdOptionUtil.getGMAdSlotBaiduOption().build()
    // Logo placement for one network's native ads: 40 by 13 dp, converted to pixels.
    val gdtNativeAdLogoParams = FrameLayout.LayoutParams(
      DensityUtils.dp2px(activity, 40f),
      DensityUtils.dp2px(activity, 13f), 53
    )
    val gmAdSlotGDTOption =
      GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(gdtNativeAdLogoParams)
    val adSlotNative = GMAdSlotNative.Builder()
      .setGMAdSlotBaiduOption(gmAdSlotBaiduOption)

      .setGMAdSlotGDTOption(gmAdSlotGDTOption.build())

      .setAdmobNativeAdOptions(
        GMAdOptionUtil.getAdmobNativeAdOptions()
      )
      .setAdStyleType(AdUnitIds.AD_STYLE_TYPE_1)
      .setImageAdSize(DensityUtils.dp2px(activity, DensityUtils.getScreenWidth().toFloat()), 0)
      .setAdCount(3)
      .build()
    nativeAd.loadAd(adSlotNative, object : GMNativeAdLoadCallback {
      override fun onAdLoaded(ads: MutableList<GMNativeAd>) {
        // Clearing first makes the list hold only the newest batch from this load.
        nativeAds.clear()
        nativeAds.addAll(ads)
        onAdLoadSuccess.invoke(this@GMDownloadNativeAdManager.nativeAds)
      }

      override fun onAdLoadedFail(error: AdError) {
        // A failed load is only logged; nativeAds keeps any ads from an earlier load and the
        // callback is not called.
        LogUtils.warning("onAdLoaded", error.message)
      }

    })
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun destroy() {
    GMMediationAdSdk.unregisterConfigCallback(configCallback)
    nativeAds.forEach { it.destroy() }
    nativeAds.clear()
  }

  fun loadAd() {
    if (GMMediationAdSdk.configLoadSuccess()) {
      loadNativeAd()
    } else {
      GMMediationAdSdk.registerConfigCallback(configCallback)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun resume() {
    nativeAds.forEach {
      it.resume()
    }
  }
}
