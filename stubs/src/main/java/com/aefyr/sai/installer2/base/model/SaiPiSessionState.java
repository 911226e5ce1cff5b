// Stand-in for the SAI split-APK installer library (com.aefyr.sai), which no registry serves: one state
// of an install session, with the errors of a failed one.
package com.aefyr.sai.installer2.base.model;

public class SaiPiSessionState {

    private final String sessionId;
    private final SaiPiSessionStatus status;
    private final String packageName;
    private final String shortError;
    private final String fullError;

    public SaiPiSessionState(String sessionId, SaiPiSessionStatus status, String packageName, String shortError, String fullError) {
        this.sessionId = sessionId;
        this.status = status;
        this.packageName = packageName;
        this.shortError = shortError;
        this.fullError = fullError;
    }

    public SaiPiSessionStatus status() {
        return status;
    }

    /** The installed package; null until an install succeeds. */
    public String packageName() {
        return packageName;
    }

    /** Null unless the install failed. */
    public String shortError() {
        return shortError;
    }

    /** Null unless the install failed. */
    public String fullError() {
        return fullError;
    }
}
