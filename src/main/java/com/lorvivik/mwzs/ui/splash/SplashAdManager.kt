/*
 * Loads a splash ad into the given container and calls goMainBlock to move on when the ad ends,
 * fails or stalls. loadSplashAd creates the ad and attaches adListener before it loads.
 * loadCallback then passes the ad to loadSuccess, shows it and starts a fallback timer. The
 * adShown flag is shared by the show listener and that timer. The ad is destroyed at ON_DESTROY,
 * but only if this object is registered as an observer of a lifecycle.
 */
package com.lorvivik.mwzs.ui.splash

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.lorvivik.mwzs.ext.getScreenHeight
import com.lorvivik.mwzs.ext.getScreenWidth
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.AppUtils2

class SplashAdManager(
    val context: BaseActivity,
    val container: ViewGroup,
    val goMainBlock: () -> Unit,
    val loadSuccess: (GMSplashAd) -> Unit
) : LifecycleObserver {

    /**
     * The getter is renamed on the JVM because its default name, getGdtRequestInfo, would clash
     * with the method of the same name below.
     */
    @get:JvmName("gdtRequestInfoValue")
    private val gdtRequestInfo by lazy {
        GdtNetworkRequestInfo(
            "YOUR_GDT_APP_ID",
            "YOUR_GDT_SPLASH_ID"
        )
    }
    private var splashAd: GMSplashAd? = null
    /**
     * This is set when the ad appears or fails to appear, and the fallback timer reads it before
     * it leaves for the main screen.
     */
    var adShown = false;


    private val adListener = object : GMSplashAdListener {
        override fun onAdDismiss() {
            goMainBlock()
        }

        override fun onAdShow() {
            adShown = true;
        }

        override fun onAdShowFail(error: AdError) {
            AppUtils2.reportError(
                1,
                2,
                Throwable(error.toString())
            )
            // This is marked true even on failure, so the fallback timer does not call goMainBlock
            // a second time.
            adShown = true;
            goMainBlock()
        }

        override fun onAdSkip() {
            goMainBlock()
        }

        override fun onAdClicked() {

        }

    }

    private val loadCallback = object : GMSplashAdLoadCallback {
        // A load timeout and a load failure are both reported and then continue straight to the
        // main screen.
        override fun onAdLoadTimeout() {
            AppUtils2.reportError(
                1,
                1,
                Throwable("onAdLoadTimeout")
            )
            goMainBlock()
        }

        override fun onSplashAdLoadFail(error: AdError) {
            AppUtils2.reportError(
                1,
                1,
                Throwable(error.toString())
            )
            goMainBlock()
        }

        override fun onSplashAdLoadSuccess() {
            splashAd?.let {
                // loadSuccess runs before showAd, so the caller gets the ad before it appears on
                // screen.
                loadSuccess.invoke(it)
                // go on to the main screen if the ad has not been shown in time
                container.postDelayed({
                    if (!adShown) {
                        goMainBlock()
                    }
                }, 3500L)
                splashAd!!.showAd(container)
            } ?: goMainBlock()
        }
    }

    private fun getGdtRequestInfo(): GdtNetworkRequestInfo {
        return gdtRequestInfo
    }


    /**
     * widthOffset is taken off the screen width. For example, a 1080-pixel-wide screen with an
     * offset of 100 requests an image 980 pixels wide and as tall as the full screen.
     */
    fun loadSplashAd(widthOffset: Int = 0) {
        splashAd = GMSplashAd(context, "YOUR_SPLASH_AD_UNIT_ID")
        splashAd?.setAdSplashListener(adListener)
        val gmAdSlotSplash = GMAdSlotSplash.Builder()
            .setImageAdSize(
                getScreenWidth() - widthOffset,
                getScreenHeight()
            )
            .setTimeOut(3500)
            .setMuted(false)
            .setBidNotify(false)
            .setSplashShakeButton(true)
            .build()
        splashAd?.loadAd(gmAdSlotSplash, getGdtRequestInfo(), loadCallback)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // This does nothing if loadSplashAd was never called.
        splashAd?.destroy()
    }


}
