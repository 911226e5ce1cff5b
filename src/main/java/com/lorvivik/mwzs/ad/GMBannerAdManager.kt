/*
 * Loads one banner ad through the mediation SDK and shows it in a given container view. loadAd
 * stores the unit id and builds the banner at once if the SDK configuration has loaded. Otherwise
 * it registers configCallback, which calls loadAd again once the configuration arrives. A
 * successful load sets adLoaded and puts the banner view into the container, while a failed load
 * empties and hides the container. On ON_DESTROY it destroys the banner and unregisters the
 * callback.
 */
package com.lorvivik.mwzs.ad

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.utils.LogUtils

class GMBannerAdManager(mActivity: Activity?, mContainer: ViewGroup?) : LifecycleObserver {

  /**
   * Set by the load and show callbacks; addBannerToContainer adds nothing while it is false.
   */
  private var adLoaded: Boolean = false
  private var bannerAd: GMBannerAd? = null
  private var activity: Activity? = mActivity
  private var container: ViewGroup? = mContainer
  private var adUnitId: String = "102072870"

  private fun createAndLoadBanner(unitId: String) {
    // Destroying the previous banner first means a repeated loadAd does not leave the old one
    // alive.
    bannerAd?.destroy()
    bannerAd = GMBannerAd(activity, unitId)
      .apply {
        setAdBannerListener(object : GMBannerAdListener {
          override fun onAdClicked() {
            LogUtils.warning(TAG, "onAdClicked")
          }

          override fun onAdShow() {
            LogUtils.warning(TAG, "onAdShow")
          }

          override fun onAdShowFail(adError: AdError) {
            LogUtils.warning(TAG, "onAdShowFail")
            adLoaded = false
          }

          override fun onAdOpened() {
            LogUtils.warning(TAG, "onAdOpened")
          }

          override fun onAdLeftApplication() {
            LogUtils.warning(TAG, "onAdLeftApplication")
          }

          // After the user closes the banner, the container is emptied and the ad destroyed; the
          // container's visibility is left as it was.
          override fun onAdClosed() {
            LogUtils.warning(TAG, "onAdClosed")
            container?.removeAllViews()
            bannerAd?.destroy()
          }
        })
      }
    val adSlot: GMAdSlotBanner = GMAdSlotBanner.Builder().setBannerSize(6)

      .setImageAdSize(640, 100)//期望view的大小,单位px

      .setAllowShowCloseBtn(true)
      .setMuted(true)
      .build()
    bannerAd?.loadAd(adSlot, object : GMBannerAdLoadCallback {
      override fun onAdLoaded() {
        LogUtils.warning(TAG, "onAdLoaded")
        adLoaded = true
        addBannerToContainer()
      }

      override fun onAdFailedToLoad(adError: AdError) {
        LogUtils.warning(TAG, "onAdFailedToLoad")
        adLoaded = false
        container?.removeAllViews()
        container?.setGone()
      }
    })
  }

  /**
   * The SDK calls this once its configuration finishes loading; it reuses the last unit id stored
   * by loadAd.
   */
  private val configCallback = GMSettingConfigCallback {
    //加载广告
    loadAd(adUnitId)
  }

  private fun addBannerToContainer() {
    if (adLoaded) {
      container?.removeAllViews()
      // The container is cleared before this check, so a banner that is loaded but not ready
      // leaves the container empty with its visibility unchanged.
      if (bannerAd != null && !bannerAd!!.isReady) {
        return
      }
      bannerAd?.bannerView?.apply {
        container?.addView(this)
      }
      container?.setVisible()
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun destroy() {
    LogUtils.warning(TAG, "destroy")
    bannerAd?.destroy()
    activity = null
    bannerAd = null
    // Unregistering stops a configuration load that finishes after destruction from starting a new
    // banner.
    GMMediationAdSdk.unregisterConfigCallback(configCallback)
  }

  fun loadAd(adUnitId: String) {
    this.adUnitId = adUnitId
    if (GMMediationAdSdk.configLoadSuccess()) {
      createAndLoadBanner(adUnitId)
    } else {
      GMMediationAdSdk.registerConfigCallback(configCallback)
    }
  }

  companion object {

    const val TAG = "GMBannerAdManager"
  }
}
