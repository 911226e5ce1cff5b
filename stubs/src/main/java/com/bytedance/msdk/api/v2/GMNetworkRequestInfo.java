// Stand-in for the ByteDance GroMore mediation ad SDK (com.bytedance.msdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's failure callback,
// posted to the main looper as the real SDK answers asynchronously.
package com.bytedance.msdk.api.v2;

/** Ad network app and slot ids passed along with a splash load; the stand-in only keeps them. */
public abstract class GMNetworkRequestInfo {
    private final String appId;
    private final String codeId;

    protected GMNetworkRequestInfo(String appId, String codeId) {
        this.appId = appId;
        this.codeId = codeId;
    }

    public String getAppId() {
        return appId;
    }

    public String getCodeId() {
        return codeId;
    }
}
