// Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), which no package registry serves: no
// ad is ever loaded; every load answers "no ad" (code 5004) through its listener's onNoAD or onError,
// posted to the main looper as the real SDK answers asynchronously.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/** Splash slot: fetchAndShowIn answers onNoAD and shows nothing. */
public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId,
            SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noAd()));
    }

    /** Extra data of the shown ad; there is none. */
    public Map<String, String> getExt() {
        return Collections.emptyMap();
    }
}
