/*
 * Hands a prepared WeChat Pay order to the WeChat app through the open SDK. The builder copies
 * server-supplied order fields from a WechatPayEntity plus an activity, and build() copies them
 * into a request. send() registers the app id and dispatches a PayReq. This class never receives
 * the payment outcome and ignores sendReq's return value.
 */
package com.lorvivik.mwzs.pay.wechat;

import android.app.Activity;

import com.lorvivik.mwzs.entity.WechatPayEntity;
import com.lorvivik.mwzs.pay.PayRequest;
import com.lorvivik.mwzs.utils.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayRequest implements PayRequest {

    private static final String TAG = "WechatPayRequest";

    private Activity activity;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    /**
     * Replaced with a new API object on every send.
     */
    IWXAPI api;

    @Override
    public void send() {
        LogUtils.info("WechatPayReq", "sendReq");
        // Created without an app id and registered with appId on the next line, so appId must be
        // set before send.
        api = WXAPIFactory.createWXAPI(this.activity, null);
        api.registerApp(this.appId);
        PayReq req = new PayReq();
        req.appId = this.appId;
        req.partnerId = this.partnerId;
        req.prepayId = this.prepayId;
        // setEntity overwrites the builder's default with whatever the entity returns, so this
        // fallback covers a null package value from the server.
        req.packageValue = this.packageValue == null ? "Sign=WXPay" : this.packageValue;
        req.nonceStr = this.nonceStr;
        req.timeStamp = this.timeStamp;
        req.sign = this.sign;
        api.sendReq(req);
    }

    public static class WechatPayRequestBuilder {

        private Activity activity;
        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * Used only when setEntity is never called, since setEntity replaces it even with null.
         */
        private String packageValue = "Sign=WXPay";
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WechatPayRequestBuilder setEntity(WechatPayEntity entity) {
            // entity must be non-null, because toString is called on it before any field is read.
            LogUtils.info("setPayParam", entity.toString());
            this.appId = entity.getAppid();
            this.prepayId = entity.getPrepayid();
            this.partnerId = entity.getPartnerid();
            this.packageValue = entity.getPayPackage();
            this.nonceStr = entity.getNoncestr();
            this.timeStamp = entity.getTimestamp();
            this.sign = entity.getSign();
            return this;
        }

        public WechatPayRequestBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Copies fields as they stand without checks, so a null activity or missing field reaches
         * send unchanged.
         */
        public WechatPayRequest build() {
            WechatPayRequest wechatPayRequest = new WechatPayRequest();
            wechatPayRequest.activity = this.activity;
            wechatPayRequest.appId = this.appId;
            wechatPayRequest.partnerId = this.partnerId;
            wechatPayRequest.prepayId = this.prepayId;
            wechatPayRequest.packageValue = this.packageValue;
            wechatPayRequest.nonceStr = this.nonceStr;
            wechatPayRequest.timeStamp = this.timeStamp;
            wechatPayRequest.sign = this.sign;
            return wechatPayRequest;
        }
    }
}
