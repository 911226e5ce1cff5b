// Stand-in for the ByteDance GroMore mediation ad SDK (com.bytedance.msdk), which no package registry
// serves: no ad is ever loaded; every load answers "no ad" through its listener's failure callback,
// posted to the main looper as the real SDK answers asynchronously.
package com.bytedance.msdk.api;

/** The error handed to every failure callback of the stand-in. */
public class AdError {
    /** Code the stand-in gives for "no ad to fill this slot". */
    public static final int ERROR_CODE_NO_AD = 20005;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The answer of every load: there is no ad network behind this stand-in. */
    public static AdError noAd() {
        return new AdError(ERROR_CODE_NO_AD, "no ad: the ad SDK is a stand-in");
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
