// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads), which no package registry serves: no ad is
// ever loaded; a rewarded video load answers "no ad" through onAdFailed, posted to the main looper as
// the real SDK answers asynchronously.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Rewarded video slot: each load answers onAdFailed; it is never ready. */
public class RewardVideoAd {
    /** Message the stand-in gives every failed load. */
    public static final String NO_AD_MESSAGE = "no ad: the ad SDK is a stand-in";

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setBidFloor(int bidFloor) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(NO_AD_MESSAGE));
    }

    public boolean isReady() {
        return false;
    }

    public void setShowDialogOnSkip(boolean show) {
    }

    public void setUseRewardCountdown(boolean use) {
    }

    /** Nothing to show: no video is ever loaded. */
    public void show() {
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }
}
