// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's onError, posted to
// the main looper as the real SDK answers asynchronously.
package com.bytedance.sdk.openadsdk;

/** What a load request is for. */
public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
