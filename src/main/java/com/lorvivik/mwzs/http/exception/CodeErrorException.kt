/*
 * Carries a code and message that ExceptionProcessor copies unchanged into its ApiException;
 * isOffline is true only for three fixed codes, by exact string equality.
 */
package com.lorvivik.mwzs.http.exception

import android.text.TextUtils

class CodeErrorException(val code: String, val msg: String) :
    RuntimeException() {
    val isOffline: Boolean
        get() = TextUtils.equals(code, "999996")
                || TextUtils.equals(code, "999997")
                || TextUtils.equals(code, "999998")
}
