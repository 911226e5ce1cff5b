// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme), which no package registry serves:
// no deep link is ever resolved, so no link properties ever reach the app.
package com.microquation.linkedme.android;

/** The SDK client. */
public class LinkedME {
    private static LinkedME instance;

    private boolean immediate;

    private LinkedME() {
    }

    public static synchronized LinkedME getInstance() {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    /** Whether a resolved link would be handed over at once; kept, though none is ever resolved. */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
