// Stand-in for the Alipay payment SDK (com.alipay.sdk), which no package registry serves here: no
// payment is ever made; every pay call answers unpaid with Alipay's failure status "4000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** One payment attempt. */
public class PayTask {
    /** Alipay's status for "the order was not paid". */
    public static final String RESULT_STATUS_FAILED = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * Pays an order; blocks like the real call, so callers run it off the main thread. Answers
     * the result map Alipay gives a failed payment: resultStatus "4000", an empty result and a
     * memo saying why.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "unpaid: the Alipay SDK is a stand-in");
        return result;
    }
}
