// Stand-in for the ByteDance GroMore mediation ad SDK (com.bytedance.msdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's failure callback,
// posted to the main looper as the real SDK answers asynchronously.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.List;

/** A loaded native ad. The stand-in loads none, so no instance is ever handed to the app. */
public interface GMNativeAd {
    String getTitle();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageList();

    int getAdImageMode();

    int getInteractionType();

    String getActionText();

    GMNativeAdAppInfo getNativeAdAppInfo();

    void registerView(Activity activity, ViewGroup container, List<View> clickViews,
            List<View> creativeViews, GMViewBinder viewBinder);

    boolean hasDislike();

    void setDislikeCallback(Activity activity, GMDislikeCallback callback);

    void setNativeAdListener(GMNativeExpressAdListener listener);

    View getExpressView();

    void render();

    void resume();

    void destroy();
}
