// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk), which no package registry serves: no ad is ever
// loaded; a splash request answers "no ad" through onFailed, posted to the main looper as the real
// SDK answers asynchronously.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kaijia.adsdk.Interface.KjSplashAdListener;

/** A splash request, started by the constructor: it answers onFailed and shows nothing. */
public class KjSplashAd {
    /** Message the stand-in gives the failed request. */
    public static final String NO_AD_MESSAGE = "no ad: the ad SDK is a stand-in";

    public KjSplashAd(Activity activity, String adId, ViewGroup container, KjSplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(NO_AD_MESSAGE));
    }
}
