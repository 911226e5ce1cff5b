// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's onError, posted to
// the main looper as the real SDK answers asynchronously.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Ad loader made by TTAdManager: every load answers onError with the "no ad" code. */
public final class TTAdNative {
    TTAdNative() {
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMs) {
        post(() -> listener.onError(TTAdConstant.ERROR_CODE_NO_AD, TTAdConstant.NO_AD_MESSAGE));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        post(() -> listener.onError(TTAdConstant.ERROR_CODE_NO_AD, TTAdConstant.NO_AD_MESSAGE));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        post(() -> listener.onError(TTAdConstant.ERROR_CODE_NO_AD, TTAdConstant.NO_AD_MESSAGE));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
