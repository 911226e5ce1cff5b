// Stand-in for the Umeng push SDK (com.umeng.message), which no package registry serves: it accepts
// every call and does nothing further; no device token is registered and no message ever arrives.
package com.umeng.message.common.inter;

public interface ITagManager {
    /** Server answer to a tag call; the stand-in makes no tag calls, so none is ever handed out. */
    final class Result {
        private Result() {
        }
    }
}
