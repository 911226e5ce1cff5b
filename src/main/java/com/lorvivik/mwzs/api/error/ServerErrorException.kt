/*
 * Result of handleException, carrying the display message and the code used for session checks.
 */
package com.lorvivik.mwzs.api.error

class ServerErrorException(
    var code: String = "",
    var msg: String = ""
) : Exception() {

    val isUnauthorized: Boolean
        get() = code == "401"

    val isTokenInvalid: Boolean
        get() = code == "1004" || code == "1003" || code == "511"
}
