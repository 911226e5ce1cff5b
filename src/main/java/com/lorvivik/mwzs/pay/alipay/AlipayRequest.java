/*
 * Runs an Alipay payment on a background thread and hands the outcome to a callback on the thread
 * that created the request. The builder sets the activity and order string, and setCallback is
 * chained on the built request. send starts a thread that calls PayTask.payV2 and posts the result
 * map to the handler. The handler maps status "9000" to onSuccess and any other status to
 * onFailure.
 */
package com.lorvivik.mwzs.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lorvivik.mwzs.pay.PayRequest;
import com.lorvivik.mwzs.utils.LogUtils;

import java.util.Map;

/**
 * @Description 支付宝请求
 */

public class AlipayRequest implements PayRequest {

    /**
     * One per instance, so a result goes to the handler of the request that sent it.
     */
    private Handler handler;
    /**
     * The only message code the handler acts on, and any other code is ignored.
     */
    private static final int MSG_PAY_RESULT = 1;

    private Activity activity;
    private String orderInfo;
    private AlipayCallback callback;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so build() must run on a
     * thread that has one, such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    public AlipayRequest() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PAY_RESULT:
                        // msg.obj is the map returned by payV2, and the cast is unchecked.
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        LogUtils.info("AliPayReq result", payResult.toString());
                        // TextUtils.equals tolerates null, so a missing status goes to onFailure
                        // with a null code.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // The callback is read when the result arrives, so setting it after
                            // send but before the result still works, and without one the result
                            // is only logged.
                            if (callback != null) {
                                callback.onSuccess(resultInfo);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(resultStatus, resultInfo);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public AlipayRequest setCallback(AlipayCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void send() {
        // payV2 blocks until the payment flow ends, which is why it runs off the Looper thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = MSG_PAY_RESULT;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        // Each send starts a new thread, so calling send twice starts two payments.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static class AlipayRequestBuilder {

        private Activity activity;
        private String orderInfo;

        public AlipayRequestBuilder setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public AlipayRequestBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * The callback is not part of the builder and stays null until setCallback is called on
         * the result.
         */
        public AlipayRequest build() {
            AlipayRequest request = new AlipayRequest();
            request.activity = this.activity;
            request.orderInfo = this.orderInfo;
            return request;
        }
    }

    /**
     * Receives the payment outcome on the handler's thread, either the result string on success or
     * the status code and result string on failure.
     */
    public interface AlipayCallback {

        void onSuccess(String result);

        void onFailure(String resultCode, String error);
    }
}
