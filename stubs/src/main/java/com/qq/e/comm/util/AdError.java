// Stand-in for the Tencent GDT / Youlianghui ad SDK (com.qq.e), which no package registry serves: no
// ad is ever loaded; every load answers "no ad" (code 5004) through its listener's onNoAD or onError,
// posted to the main looper as the real SDK answers asynchronously.
package com.qq.e.comm.util;

/** The error handed to every failure callback of the stand-in. */
public class AdError {
    /** GDT's code for "no ad to fill this slot". */
    public static final int NO_AD_CODE = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The answer of every load: there is no ad network behind this stand-in. */
    public static AdError noAd() {
        return new AdError(NO_AD_CODE, "no ad: the ad SDK is a stand-in");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
