// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's onError, posted to
// the main looper as the real SDK answers asynchronously.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A loaded splash ad. The stand-in loads none, so no instance is ever handed to the app. */
public interface TTSplashAd {
    View getSplashView();

    void setNotAllowSdkCountdown();

    void setSplashInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
