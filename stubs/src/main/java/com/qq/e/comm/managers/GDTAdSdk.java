// Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), which no package registry serves: no
// ad is ever loaded; every load answers "no ad" (code 5004) through its listener's onNoAD or onError,
// posted to the main looper as the real SDK answers asynchronously.
package com.qq.e.comm.managers;

import android.content.Context;

/** SDK init: accepted; there is nothing to start. */
public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
