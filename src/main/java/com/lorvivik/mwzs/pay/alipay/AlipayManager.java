/*
 * Lazily created single entry point for Alipay payments that only calls send on the given request.
 * Creation uses double-checked locking on a private lock object.
 */
package com.lorvivik.mwzs.pay.alipay;

/**
 * @Description 支付宝入口
 */

public class AlipayManager {

    private static AlipayManager instance;

    /**
     * Private monitor, so outside code locking on the class cannot block creation.
     */
    private static final Object lock = new Object();

    public static AlipayManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AlipayManager();
                }
            }
        }
        return instance;
    }

    public void pay(AlipayRequest alipayRequest) {
        alipayRequest.send();
    }

}
