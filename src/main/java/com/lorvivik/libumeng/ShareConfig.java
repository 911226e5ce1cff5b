/*
 * Names the share destinations, plus link and feedback entries, as one fixed enum.
 */
package com.lorvivik.libumeng;

public class ShareConfig {
  public enum Platform {
    QQ, QZONE, SINAWEIBO, WECHATMOMENTS, WECHAT,LINK_URL,FEED_BACK //微信朋友圈 //微信
  }
}
