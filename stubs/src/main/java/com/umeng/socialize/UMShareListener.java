// Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves: it only
// holds the types the app uses; no share or third-party sign-in ever happens through it.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
