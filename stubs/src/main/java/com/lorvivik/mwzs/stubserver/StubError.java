// Part of the stand-in for the app's own web API (see StubServer): an error answer of that API.
package com.lorvivik.mwzs.stubserver;

/**
 * Thrown by a route to answer an error: the server turns it into the API's envelope with this
 * status and msg (HTTP 200, as the API reports its errors in the body).
 */
final class StubError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /** Bad input, unknown id, a rule broken (wrong password, wrong code, too few points). */
    static final int FAILED = 500;
    /** The account asked for does not exist (the app opens its "account not found" path). */
    static final int NO_ACCOUNT = 501;
    /** No token or an unknown one: the app clears its session and opens the login screen. */
    static final int NOT_LOGGED_IN = 401;
    /** The path is none of the API's endpoints that this server answers. */
    static final int NO_ENDPOINT = 404;

    final int status;

    StubError(int status, String msg) {
        super(msg);
        this.status = status;
    }

    static StubError failed(String msg) {
        return new StubError(FAILED, msg);
    }
}
