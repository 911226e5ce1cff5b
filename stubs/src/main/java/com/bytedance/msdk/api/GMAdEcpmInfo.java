// Stand-in for the ByteDance GroMore mediation ad SDK (com.bytedance.msdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's failure callback,
// posted to the main looper as the real SDK answers asynchronously.
package com.bytedance.msdk.api;

/** Price information of a loaded ad; the stand-in loads none, so it never hands one out. */
public interface GMAdEcpmInfo {
    String getAdNetworkPlatformId();

    String getAdNetworkRitId();

    int getReqBiddingType();

    String getPreEcpm();

    String getLevelTag();

    String getErrorMsg();
}
