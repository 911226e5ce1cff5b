// Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads), which no package registry serves: no ad is
// ever loaded; a rewarded video load answers "no ad" through onAdFailed, posted to the main looper as
// the real SDK answers asynchronously.
package com.baidu.mobads.sdk.api;

/** Look of the SDK's download dialogs; the stand-in shows none. */
public final class BDDialogParams {
    private BDDialogParams() {
    }

    public static final class Builder {
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
