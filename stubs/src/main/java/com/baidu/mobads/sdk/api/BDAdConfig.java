// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads), which no package registry serves: no ad is
// ever loaded; a rewarded video load answers "no ad" through onAdFailed, posted to the main looper as
// the real SDK answers asynchronously.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** SDK init config: init is accepted; there is nothing to start. */
public final class BDAdConfig {
    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
    }

    public String getAppsid() {
        return appsid;
    }

    public static final class Builder {
        private String appsid;

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
