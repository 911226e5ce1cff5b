// Stand-in for the Umeng push SDK (com.umeng.message), which no package registry serves: it accepts
// every call and does nothing further; no device token is registered and no message ever arrives.
package com.umeng.message;

import com.umeng.message.common.inter.ITagManager;

/** Device tags: accepted and dropped; the callback is never called, as no server is asked. */
public class TagManager {
    TagManager() {
    }

    public void addTags(TCallBack callBack, String... tags) {
    }

    public void deleteTags(TCallBack callBack, String... tags) {
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }
}
