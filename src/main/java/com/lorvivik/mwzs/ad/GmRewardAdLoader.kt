/*
 * Loads one GroMore rewarded video for a BaseActivity and reports the outcome through callback.
 * loadAd shows the loading dialog, builds the slot with encrypted extra data and passes this
 * object as the load callback. The SDK then calls onRewardVideoAdLoad, which sets adLoaded, and
 * onRewardVideoCached, which tries to show the ad. Showing also registers this object as the play
 * listener, so one instance handles both phases and keeps rewardAd and adLoaded between them. The
 * callback gets false on load or show failure and true on reward verification.
 */
package com.lorvivik.mwzs.ad

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.utils.crypto.AesUtils as CryptoUtils
import com.lorvivik.mwzs.utils.LogUtils
import com.google.gson.JsonObject

/**
 * GroMore 激励视频广告加载器。
 * 封装激励视频广告的加载、验证、展示与回调处理。
 *
 * @property context 调用广告的 Activity 上下文
 * @property extraData 激励广告额外参数数据
 * @property callback 激励验证完成或失败的回调
 */
class GmRewardAdLoader(
    val context: BaseActivity,
    val extraData: JsonObject? = null,
    val callback: ((Boolean) -> Unit)? = null
) :
    GMRewardedAdLoadCallback, GMRewardedAdListener {
    /**
     * Replaced on every loadAd call, and shown only after the load and cache callbacks have
     * arrived.
     */
    private var rewardAd: GMRewardAd? = null
    /**
     * Set to true by the load callback and to false on load failure; showAdIfReady checks it
     * before showing.
     */
    private var adLoaded = false

    companion object {
        const val TAG = "GMRewardAdLoader"
    }

    fun loadAd(adId: String = "GM_REWARD_AD_UNIT_ID") {
        LogUtils.warning(TAG, extraData.toString())
        LogUtils.warning(TAG, adId)
        context.showLoadingDialog()
        rewardAd = GMRewardAd(context, adId)
        val args = HashMap<String, String>()
        // When extraData is null, extraData.toString() yields the text null, and that text is
        // still encrypted and sent. All five keys get the same encrypted value.
        args["gromoreExtra"] = CryptoUtils.encrypt(extraData.toString())
        args["pangle"] = CryptoUtils.encrypt(extraData.toString())
        args["gdt"] = CryptoUtils.encrypt(extraData.toString())
        args["sigmob"] = CryptoUtils.encrypt(extraData.toString())
        args["baidu"] = CryptoUtils.encrypt(extraData.toString())
        LogUtils.warning(TAG, "参数：${args["gromoreExtra"]}, ${UserManager.getInstance().user.id}")
        val gmAdSlotRewardVideo = GMAdSlotRewardVideo.Builder()
            .setMuted(true)
            .setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setCustomData(args)
            .setUseSurfaceView(false)
            .setBidNotify(true)
            .setUserID(UserManager.getInstance().user.id) // 用户id
            .setOrientation(1) // 期望视频的播放方向
            .build()
        // Passing this as the load callback means the results arrive in onRewardVideoLoadFail,
        // onRewardVideoAdLoad and onRewardVideoCached.
        rewardAd?.loadAd(gmAdSlotRewardVideo, this)
    }

    private fun showAdIfReady() {
        // Both checks must pass. The only caller is onRewardVideoCached, so the ad is shown only
        // if onRewardVideoAdLoad has already run and the SDK reports the ad as ready.
        if (adLoaded && rewardAd?.isReady == true) {
            rewardAd?.run {
                // The listener is set just before showing so that play callbacks such as
                // onRewardVerify reach this object.
                setRewardAdListener(this@GmRewardAdLoader)
                showRewardAd(context)
            }
        }
    }

    // ---------------- 广告加载回调 ----------------

    override fun onRewardVideoLoadFail(error: AdError) {
        // The caller gets false before the toast and the error view are shown.
        callback?.invoke(false)
        "当前访问人数拥挤，请稍后重试".showToast()
        LogUtils.warning(TAG, "onRewardVideoLoadFail: code = ${error.code}, msg = ${error.message} ")
        adLoaded = false
        context.showErrorView2()
    }

    override fun onRewardVideoAdLoad() {
        LogUtils.warning(TAG, "onRewardVideoAdLoad")
        adLoaded = true
    }

    override fun onRewardVideoCached() {
        LogUtils.warning(TAG, "onRewardVideoCached")
        context.showErrorView2()
        showAdIfReady()
    }

    // ---------------- 广告播放回调 ----------------

    override fun onVideoComplete() {
        LogUtils.warning(TAG, "onVideoComplete")
    }

    override fun onRewardClick() {
        LogUtils.warning(TAG, "onRewardClick")
    }

    /**
     * This is the only place the callback gets true. Skip, close and video error never invoke
     * the callback, so a caller may get no result at all.
     */
    override fun onRewardVerify(rewardItem: RewardItem) {
        LogUtils.warning(TAG, "onRewardVerify")
        callback?.invoke(true)
    }

    override fun onSkippedVideo() {
        LogUtils.warning(TAG, "onSkippedVideo")
    }

    override fun onVideoError() {
        LogUtils.warning(TAG, "onVideoError")
    }

    override fun onRewardedAdClosed() {
        LogUtils.warning(TAG, "onRewardedAdClosed")
    }

    override fun onRewardedAdShow() {
        LogUtils.warning(TAG, "onRewardedAdShow")
    }

    override fun onRewardedAdShowFail(error: AdError) {
        LogUtils.warning(TAG, "onRewardedAdShowFail")
        // Reports false when showing fails, even though loading had succeeded.
        callback?.invoke(false)
    }
}
