// Stand-in for the ByteDance GroMore mediation ad SDK (com.bytedance.msdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's failure callback,
// posted to the main looper as the real SDK answers asynchronously.
package com.bytedance.msdk.api.v2.slot;

/** Request parameters of a banner load; the stand-in keeps nothing. */
public final class GMAdSlotBanner {
    private GMAdSlotBanner() {
    }

    public static final class Builder {
        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner();
        }
    }
}
