/*
 * Lazily created single entry point for WeChat Pay that only calls send on the given request.
 * Creation uses double-checked locking on a private lock object.
 */
package com.lorvivik.mwzs.pay.wechat;

public class WechatPayManager {


    private static WechatPayManager instance;

    /**
     * Private monitor guarding creation of the instance.
     */
    private static final Object lock = new Object();

    public static WechatPayManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new WechatPayManager();
                }
            }
        }
        return instance;
    }

    public void pay(WechatPayRequest wechatPayRequest) {
        wechatPayRequest.send();
    }
}
