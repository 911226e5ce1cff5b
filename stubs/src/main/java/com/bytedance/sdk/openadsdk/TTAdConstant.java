// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's onError, posted to
// the main looper as the real SDK answers asynchronously.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** Portrait orientation of a rewarded video. */
    public static final int VERTICAL = 1;

    /** Error code the stand-in gives for "no ad to fill this slot". */
    public static final int ERROR_CODE_NO_AD = 20001;

    static final String NO_AD_MESSAGE = "no ad: the ad SDK is a stand-in";

    private TTAdConstant() {
    }

    /** Scene a rewarded video is shown in. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
