// Stand-in for the SAI split-APK installer library (com.aefyr.sai), which no registry serves: hears
// the state changes of install sessions, on the main thread.
package com.aefyr.sai.installer2.base;

import com.aefyr.sai.installer2.base.model.SaiPiSessionState;

public interface SaiPiSessionObserver {
    void onSessionStateChanged(SaiPiSessionState state);
}
