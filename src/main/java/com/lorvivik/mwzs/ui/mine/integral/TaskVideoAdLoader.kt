/*
 * Loads a rewarded video ad for a task screen and shows it as soon as it is ready, choosing the
 * route from the cached init config. loadRewardVideo is the entry point: when gromore_switch is 1
 * it picks an app id, placement id and ad id from the params' ad_type and hands them to
 * RewardAdRouter, and otherwise it loads through the bytedance SDK. The class is also the qq
 * RewardVideoADListener, so the RewardVideoAD built in loadGdtRewardVideo reports to the overrides
 * at the bottom, and onADLoad shows the ad. Both direct SDK paths show the activity's loading
 * indicator first and hide it on error or when the ad is ready.
 */
package com.lorvivik.mwzs.ui.mine.integral

import android.os.Bundle

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import com.qq.e.comm.util.AdError
import com.lorvivik.mwzs.BuildConfig
import com.lorvivik.mwzs.ad.RewardAdRouter
import com.lorvivik.mwzs.common.constant.AppConfig
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.event.Event
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.splash.ad.AdSdkInitializer
import com.lorvivik.mwzs.utils.EventBusUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.crypto.AesUtils

import com.google.gson.JsonObject

import java.util.Locale

/**
 * The activity is used for the loading indicator, toasts' context of display, and as the host the
 * ads are shown on.
 */
class TaskVideoAdLoader(private val activity: BaseActivity) : RewardVideoADListener {

    /**
     * Replaced by a new instance on each loadGdtRewardVideo call; onADLoad shows whichever
     * instance is current.
     */
    private var rewardVideoAd: RewardVideoAD? = null

    /**
     * Set true by the loaded or cached callbacks of both SDKs; nothing in this class sets it back
     * to false.
     */
    private var adLoaded: Boolean = false

    companion object {
        private const val TAG = "TaskVideoADLoader"
        const val SLOT_CODE_ID = "YOUR_CSJ_REWARD_CODE_ID"
    }

    /**
     * A non-null params is changed in place by adding userid. A null params still reaches the
     * media extra, because Kotlin's toString on null returns "null" and that string is what gets
     * encrypted.
     */
    private fun loadCsjRewardVideo(params: JsonObject? = null) {
        params?.addProperty("userid", UserManager.instance.user.id)
        val adSlot = AdSlot.Builder()
            .setCodeId(SLOT_CODE_ID)
            .setExpressViewAcceptedSize(500f, 500f)
            .setUserID(UserManager.instance.user.id)
            .setMediaExtra(AesUtils.encrypt(params.toString()))
            .setOrientation(TTAdConstant.VERTICAL)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        // Cleared only by onError or by the onRewardVideoCached overload that takes the ad.
        activity.showLoading()
        AdSdkInitializer.getAdManager().createAdNative(activity)
            .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String) {
                    // Raw SDK error codes are shown only for non-release build types. In every
                    // build type the loading indicator is hidden.
                    if (BuildConfig.BUILD_TYPE != "release") {
                        showToast("code=$code,message=$message")
                    }
                    activity.hideLoading()
                }

                // This no-argument overload only sets the flag. It neither hides loading nor shows
                // the ad.
                override fun onRewardVideoCached() {
                    adLoaded = true
                }

                override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
                }

                // Showing waits for this callback, so the video plays from the cache rather than
                // from onRewardVideoAdLoad.
                override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                    activity.hideLoading()
                    adLoaded = true
                    ad.showRewardVideoAd(
                        activity,
                        TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                        "scenes_test"
                    )
                    ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            LogUtils.warning(TAG, "onAdShow")
                        }

                        override fun onAdVideoBarClick() {
                            LogUtils.warning(TAG, "onAdVideoBarClick")
                        }

                        override fun onAdClose() {
                            LogUtils.warning(TAG, "onAdClose")
                        }

                        override fun onVideoComplete() {
                            LogUtils.warning(TAG, "onVideoComplete")
                        }

                        override fun onVideoError() {
                            LogUtils.warning(TAG, "onVideoError")
                        }

                        // Reward verification is only logged here. No event is posted from this
                        // path.
                        override fun onRewardVerify(
                            rewardVerify: Boolean,
                            rewardAmount: Int,
                            rewardName: String?,
                            errorCode: Int,
                            errorMsg: String?
                        ) {
                            LogUtils.warning(
                                TAG,
                                "onRewardVerify $rewardVerify,$rewardAmount,$rewardName,$errorCode,$errorMsg"
                            )
                        }

                        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {}

                        override fun onSkippedVideo() {
                            LogUtils.warning(TAG, "onSkippedVideo")
                        }
                    })
                }
            })
    }

    /**
     * Mutates params like the bytedance path, but the custom data is passed as plain JSON text
     * rather than through AesUtils.
     */
    private fun loadGdtRewardVideo(params: JsonObject? = null) {
        params?.addProperty("userid", UserManager.instance.user.id)
        LogUtils.warning(TAG, params.toString())
        LogUtils.warning(TAG, UserManager.instance.user.id)
        activity.showLoading()
        // Passing this routes load, show and reward callbacks to this class's overrides.
        rewardVideoAd = RewardVideoAD(activity, "YOUR_GDT_REWARD_POS_ID", this)
        val options = ServerSideVerificationOptions.Builder()
            .setUserId(UserManager.instance.user.id)
            .setCustomData(params.toString())
            .build()
        rewardVideoAd?.setServerSideVerificationOptions(options)
        rewardVideoAd?.loadAD()
    }

    fun loadRewardVideo(params: JsonObject? = null) {
        val config = AppConfig.cachedInitConfig
        // Mediated loading when the server config enables it, otherwise load directly
        if (config?.gromore_switch == 1) {
            // A null params or a missing ad_type falls back to 1, which selects the sign-in app id
            // and placement. An ad_type of 3 selects the task app id with the quicken-server
            // placement and adsense, and 2 selects the task app id with the everyday placement.
            val type = params?.get("ad_type")?.getAsInt() ?: 1
            val appId = if (type == 1) {
                "YOUR_SIGN_IN_APP_ID"
            } else {
                "YOUR_TASK_APP_ID"
            }
            val placementId = when (type) {
                1 -> "YOUR_SIGN_IN_PLACEMENT_ID"
                3 -> "YOUR_QUICKEN_SERVER_PLACEMENT_ID"
                else -> "YOUR_EVERYDAY_TASK_PLACEMENT_ID"
            }
            // Null when the cached config or its video_config is absent, and that null is passed
            // on to the router.
            val adId = when (type) {
                1 -> AppConfig.cachedInitConfig?.video_config?.adsense_sign_in
                3 -> AppConfig.cachedInitConfig?.video_config?.adsense_quicken_server_task
                else -> AppConfig.cachedInitConfig?.video_config?.adsense_everyday_task
            }
            // Whatever the router returns is wrapped in an Event with code 99 and posted on the
            // event bus.
            RewardAdRouter.loadReward(activity, appId, placementId, adId, params) {
                EventBusUtils.postEvent(Event(99, it))
            }
        } else {
            loadCsjRewardVideo(params)
        }
    }

    override fun onADClick() {
        LogUtils.info(TAG, "onADClick")
    }

    override fun onADClose() {
        LogUtils.info(TAG, "onADClose")
    }

    override fun onADExpose() {
        LogUtils.info(TAG, "onADExpose")
    }

    /**
     * Loading is hidden before showAD, so the indicator does not cover the ad.
     */
    override fun onADLoad() {
        adLoaded = true
        LogUtils.info(TAG, "onADLoad")
        activity.hideLoading()
        rewardVideoAd?.showAD()
    }

    override fun onADShow() {
        LogUtils.info(TAG, "onADShow")
    }

    /**
     * Details are formatted with the device locale and go only to the log. The user sees a fixed
     * failure toast.
     */
    override fun onError(error: AdError) {
        val msg = String.format(
            Locale.getDefault(), "onError, error code: %d, error msg: %s",
            error.errorCode, error.errorMsg
        )
        LogUtils.info(TAG, "onError:$msg")
        activity.hideLoading()
        showToast("广告加载失败，请稍后再试")
    }

    /**
     * The reward map is only logged. No event is posted from this path.
     */
    override fun onReward(map: MutableMap<String, Any>?) {
        LogUtils.info(TAG, "onReward$map")
    }

    override fun onVideoCached() {
        LogUtils.info(TAG, "onVideoCached")
    }

    override fun onVideoComplete() {
        LogUtils.info(TAG, "onVideoComplete")
    }

}
