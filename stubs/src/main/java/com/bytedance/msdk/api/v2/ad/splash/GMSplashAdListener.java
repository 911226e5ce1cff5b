// Stand-in for the ByteDance GroMore mediation ad SDK (com.bytedance.msdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's failure callback,
// posted to the main looper as the real SDK answers asynchronously.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

/** Display events of a splash ad; never fired, as no ad is loaded. */
public interface GMSplashAdListener {
    void onAdDismiss();

    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdSkip();

    void onAdClicked();
}
