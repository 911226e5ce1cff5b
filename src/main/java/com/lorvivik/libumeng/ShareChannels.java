/*
 * Holds only a nested enum of nine share channel constants.
 */
package com.lorvivik.libumeng;

public class ShareChannels {
    public enum ShareChannel {
        QQ, QZONE, SINAWEIBO, WECHATMOMENTS, WECHAT,
        LINK_URL, FEED_BACK, MOTAN, SAVE_PHONE
    }
}
