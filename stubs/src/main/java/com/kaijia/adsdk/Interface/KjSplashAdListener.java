// Stand-in for the Kaijia ad SDK (com.kaijia.adsdk), which no package registry serves: no ad is ever
// loaded; a splash request answers "no ad" through onFailed, posted to the main looper as the real
// SDK answers asynchronously.
package com.kaijia.adsdk.Interface;

public interface KjSplashAdListener {
    void onFailed(String msg);

    void onAdShow();

    void onAdClick();

    void onAdDismiss();
}
