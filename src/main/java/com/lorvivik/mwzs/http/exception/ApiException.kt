/*
 * Carries a display message and optional code, both defaulting to empty strings.
 */
package com.lorvivik.mwzs.http.exception

class ApiException(
    var code: String = "",
    var msg: String = ""
) : IllegalArgumentException()
