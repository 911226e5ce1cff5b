// Stand-in for the ByteDance GroMore mediation ad SDK (com.bytedance.msdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's failure callback,
// posted to the main looper as the real SDK answers asynchronously.
package com.bytedance.msdk.api.v2.slot;

/** Baidu options of an ad slot; the stand-in keeps nothing. */
public final class GMAdSlotBaiduOption {
    private GMAdSlotBaiduOption() {
    }

    public static final class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
