/*
 * Asks the mediation SDK for three native ads of style 2, with an image height of 340, and passes
 * them to onAdLoadSuccess. loadAd loads now if the SDK configuration has loaded, and otherwise
 * registers configCallback, which loads when the configuration arrives. The ads are kept in
 * nativeAds and resumed on ON_RESUME. On ON_DESTROY they are destroyed and the callback is
 * unregistered.
 */
package com.lorvivik.mwzs.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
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

class GMNativeAdManager(
  private val activity: Activity,
  private val adId: String = AdUnitIds.AD_UNIT_ID_11,
  private val onAdLoadSuccess: (List<GMNativeAd>) -> Unit
) : LifecycleObserver {
  /**
   * This same instance is passed to onAdLoadSuccess, so later loads and destroy change the list
   * the caller holds.
   */
  private var nativeAds: MutableList<GMNativeAd> = arrayListOf()

  @SuppressLint("LongLogTag")
  private val configCallback = GMSettingConfigCallback {
    loadNativeAd()
  }

  private fun loadNativeAd() {
    val nativeAd = GMUnifiedNativeAd(activity, adId)
    val gmAdSlotBaiduOption = GMAdOptionUtil.getGMAdSlotBaiduOption().build()
    // The logo layout for one network's ads is zero by zero pixels, anchored at the start and top.
    val gdtNativeAdLogoParams = FrameLayout.LayoutParams(
      DensityUtils.dp2px(activity, 0f),
      DensityUtils.dp2px(activity, 0f), Gravity.START or Gravity.TOP
    )
    val gmAdSlotGDTOption =
      GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(gdtNativeAdLogoParams)
    val adSlotNative = GMAdSlotNative.Builder()
      .setGMAdSlotBaiduOption(gmAdSlotBaiduOption)
      .setAdStyleType(AdUnitIds.AD_STYLE_TYPE_2)
      .setImageAdSize(DensityUtils.dp2px(activity, DensityUtils.getScreenWidth().toFloat()), 340)
      .setAdCount(3)
      .setGMAdSlotGDTOption(gmAdSlotGDTOption.build())
      .setAdmobNativeAdOptions(
        GMAdOptionUtil.getAdmobNativeAdOptions()
      )
      .build()
    nativeAd.loadAd(adSlotNative, object : GMNativeAdLoadCallback {
      override fun onAdLoaded(ads: MutableList<GMNativeAd>) {
        // The list is replaced wholesale on each successful load, so only the latest batch is
        // resumed and destroyed.
        nativeAds.clear()
        nativeAds.addAll(ads)
        onAdLoadSuccess.invoke(this@GMNativeAdManager.nativeAds)
      }

      // Failures are only logged; onAdLoadSuccess is not called and previously loaded ads stay in
      // nativeAds.
      override fun onAdLoadedFail(error: AdError) {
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
