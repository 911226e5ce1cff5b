// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's onError, posted to
// the main looper as the real SDK answers asynchronously.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/** A loaded express (banner) ad. The stand-in loads none, so no instance is ever handed out. */
public interface TTNativeExpressAd {
    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setSlideIntervalTime(int intervalMs);

    void render();

    void destroy();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
