// Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves: it only
// holds the types the app uses; no share or third-party sign-in ever happens through it.
package com.umeng.socialize.bean;

/** Share and sign-in platforms. */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
