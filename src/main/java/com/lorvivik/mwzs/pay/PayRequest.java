package com.lorvivik.mwzs.pay;

/**
 * @Description 支付请求
 */

public interface PayRequest {
    /**
     * 发送支付请求
     */
    void send();
}
