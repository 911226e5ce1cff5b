/*
 * Lazily created single entry point that passes any PayRequest to its own send method, with
 * double-checked locking on the class object around creation.
 */
package com.lorvivik.mwzs.pay;

/**
 * @Description 支付管理类，入口
 */

public class PayManager {

    private static PayManager instance;

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public void pay(PayRequest payRequest) {
        // Does no work itself, so threading and result delivery depend wholly on the concrete
        // request.
        payRequest.send();
    }
}
