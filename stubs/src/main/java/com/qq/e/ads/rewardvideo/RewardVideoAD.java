// Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), which no package registry serves: no
// ad is ever loaded; every load answers "no ad" (code 5004) through its listener's onNoAD or onError,
// posted to the main looper as the real SDK answers asynchronously.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/** Rewarded video slot: each loadAD answers onError; there is never a video to show. */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdError.noAd()));
    }

    /** Nothing to show: no video is ever loaded. */
    public void showAD() {
    }
}
