/*
 * Loads a Baidu reward video ad and plays it as soon as its video is cached. loadAd builds and
 * configures the ad, starts the load and clears adShowBlocked. The SDK listener then calls showAd
 * when caching succeeds, sets the flag again on close or failure, and reports the outcome through
 * callback.
 */
package com.lorvivik.mwzs.ad.rewardvideo

import com.baidu.mobads.sdk.api.RewardVideoAd
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.ext.showMessage
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.LogUtils
import com.lorvivik.mwzs.utils.crypto.AesUtils

/**
 *  @Description: 百度激励视频广告
 */
class RewardVideoAdManager(
    private val activity: BaseActivity,
    private val adUnitId: String,
    private val extraData: Any?,
    val callback: ((Boolean) -> Unit)? = null
) {
    /**
     * Null until loadAd runs; each loadAd call replaces it with a new instance.
     */
    private var rewardVideoAd: RewardVideoAd? = null
    /**
     * Starts true so showAd refuses before any load. loadAd clears it, and close or any failure
     * sets it again, so the same ad is not shown twice without a new load.
     */
    private var adShowBlocked: Boolean = true

    private val listener = object : RewardVideoAd.RewardVideoAdListener {

        override fun onAdClick() {
            LogUtils.warning("baidu", "onAdClick")
        }

        override fun onAdClose(playScale: Float) {
            LogUtils.warning("baidu", "onAdClose:$playScale")
            // Blocks further showAd calls until the next loadAd.
            adShowBlocked = true
        }

        override fun onAdFailed(s: String) {
            activity.showErrorView2()
            LogUtils.warning("baidu", "当前访问人数拥挤，请稍后重试")
            adShowBlocked = true
            // Reports false so the caller sees a failed attempt; showing stays blocked until the
            // next loadAd.
            callback?.invoke(false)
        }

        override fun onAdLoaded() {
            LogUtils.warning("baidu", "广告请求成功，等待物料缓存")
        }

        override fun onAdShow() {
            LogUtils.warning("baidu", "onAdShow")
        }

        override fun onAdSkip(playScale: Float) {
            LogUtils.warning("baidu", "onAdSkip")
        }

        override fun onRewardVerify(rewardVerify: Boolean) {
            LogUtils.warning("baidu", "onRewardVerify:$rewardVerify")
            // The callback gets the reward verification result here, and false from onAdFailed and onVideoDownloadFailed.
            callback?.invoke(rewardVerify)
        }

        override fun onVideoDownloadFailed() {
            activity.showErrorView2()
            LogUtils.warning("baidu", "视频缓存失败，请重新加载")
            adShowBlocked = true
            callback?.invoke(false)
        }

        override fun onVideoDownloadSuccess() {
            activity.showErrorView2()
            LogUtils.warning("baidu", "视频缓存成功，可以进行展示")
            // Playback starts as soon as caching succeeds, so callers never call show themselves.
            showAd()
        }

        override fun playCompletion() {
            LogUtils.warning("baidu", "playCompletion")
        }
    }

    private fun showAd() {
        // Either no ad was ever created, or the last one was closed or failed; a message is shown
        // instead of playing.
        if (rewardVideoAd == null || adShowBlocked) {
            "请在加载成功后进行广告展示！".showMessage()
            return
        }
        val result = rewardVideoAd!!.isReady
        // isReady is false when the video is not cached, was already shown or has expired, as the
        // message below says.
        if (result) {
            // Turns off the dialog on skip and turns on the reward countdown before calling show.
            rewardVideoAd!!.setShowDialogOnSkip(false)
            rewardVideoAd!!.setUseRewardCountdown(true)
            rewardVideoAd!!.show()
        } else {
            "视频广告未缓存/已展示/已过期".showMessage()
        }
    }

    fun loadAd() {
        activity.showLoading()
        // A new ad object is made on each call, wired to the shared listener.
        rewardVideoAd = RewardVideoAd(activity, adUnitId, listener)
        // The download confirm policy is read from AdSettings, with 3 passed as the default.
        val downloadAppConfirmPolicy = AdSettings.getInstance().getInt("reward_download_confirm_policy", 3)
        rewardVideoAd?.setDownloadAppConfirmPolicy(downloadAppConfirmPolicy)
        rewardVideoAd?.setUserId(UserManager.getInstance().user.id)
        // Extra data is sent as its toString() encrypted by AesUtils; a null extraData becomes the
        // text "null" before encryption.
        rewardVideoAd?.setExtraInfo(AesUtils.encrypt(extraData.toString()))
        LogUtils.warning("baidu_ad_unit_id", adUnitId)
        LogUtils.warning("baidu_extra_data", extraData.toString())
        // 设置竞价底价
        rewardVideoAd?.setBidFloor(100)
        rewardVideoAd?.load()
        // Cleared once load() has been requested, so the later cache-success callback is allowed
        // to show the ad.
        adShowBlocked = false
    }
}
