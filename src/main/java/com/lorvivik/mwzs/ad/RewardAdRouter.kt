/*
 * Chooses the rewarded video provider from adConfig and forwards its result to block.
 */
package com.lorvivik.mwzs.ad

import android.content.Context
import com.lorvivik.mwzs.ad.rewardvideo.RewardVideoAdManager
import com.lorvivik.mwzs.entity.RewardVideoConfig
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.google.gson.JsonObject

/**
 * 激励广告路由
 */
object RewardAdRouter {
    /**
     * 按配置调用对应广告
     */
    fun loadReward(
        context: Context,
        gmId: String,
        baiduId: String,
        adConfig: String?,
        extraData: JsonObject? = null,
        block: (Boolean) -> Unit
    ) {
        // The Baidu check runs first, so Baidu wins if both checks pass. There is no else branch,
        // so when neither check passes nothing loads and block is never called. In either branch
        // context must be a BaseActivity, or the cast throws.
        when {
            // 百度激励视频
            RewardVideoConfig.loadRewardByBaidu(adConfig) -> {
                RewardVideoAdManager(
                    context as BaseActivity,
                    baiduId,
                    extraData,
                    { block(it) }
                ).loadAd()
            }

            // 穿山甲 GroMore 激励视频
            RewardVideoConfig.loadRewardByGm(adConfig) -> {
                GmRewardAdLoader(context as BaseActivity, extraData, { block(it) }).loadAd(
                    gmId
                )
            }
        }
    }

}
