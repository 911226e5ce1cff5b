// Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), which no package registry serves: no
// ad is ever loaded; every load answers "no ad" (code 5004) through its listener's onNoAD or onError,
// posted to the main looper as the real SDK answers asynchronously.
package com.qq.e.ads.cfg;

/** Video playing options of a native ad; the stand-in keeps nothing. */
public final class VideoOption {
    private VideoOption() {
    }
}
