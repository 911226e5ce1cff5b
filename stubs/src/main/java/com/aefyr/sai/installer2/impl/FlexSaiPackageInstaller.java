// Stand-in for the SAI split-APK installer library (com.aefyr.sai), which no registry serves. The
// installer engine is not here: a session is created (CREATED), and once enqueued it ends as
// INSTALLATION_FAILED with "split APK installer not available". Observers hear both on the main thread.
package com.aefyr.sai.installer2.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aefyr.sai.installer2.base.SaiPiSessionObserver;
import com.aefyr.sai.installer2.base.model.SaiPiSessionParams;
import com.aefyr.sai.installer2.base.model.SaiPiSessionState;
import com.aefyr.sai.installer2.base.model.SaiPiSessionStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlexSaiPackageInstaller {

    static final String SHORT_ERROR = "Split APK installer not available";
    static final String FULL_ERROR = "Split APK installer not available: this build has no installer engine";

    private static FlexSaiPackageInstaller instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<SaiPiSessionObserver> observers = new CopyOnWriteArraySet<>();
    private final Map<String, SaiPiSessionParams> sessions = new HashMap<>();

    private FlexSaiPackageInstaller(Context context) {
    }

    public static synchronized FlexSaiPackageInstaller getInstance(Context context) {
        if (instance == null) {
            instance = new FlexSaiPackageInstaller(context.getApplicationContext());
        }
        return instance;
    }

    public void registerSessionObserver(SaiPiSessionObserver observer) {
        observers.add(observer);
    }

    public void unregisterSessionObserver(SaiPiSessionObserver observer) {
        observers.remove(observer);
    }

    /** Creates a session for the package and returns its id; installerId picks the install method. */
    public synchronized String createSessionOnInstaller(int installerId, SaiPiSessionParams params) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, params);
        publish(new SaiPiSessionState(sessionId, SaiPiSessionStatus.CREATED, null, null, null));
        return sessionId;
    }

    public synchronized void enqueueSession(String sessionId) {
        if (sessions.remove(sessionId) == null) {
            throw new IllegalArgumentException("no session " + sessionId);
        }
        publish(new SaiPiSessionState(sessionId, SaiPiSessionStatus.INSTALLATION_FAILED, null, SHORT_ERROR, FULL_ERROR));
    }

    private void publish(SaiPiSessionState state) {
        mainHandler.post(() -> {
            for (SaiPiSessionObserver observer : observers) {
                observer.onSessionStateChanged(state);
            }
        });
    }
}
