/*
 * Unchecked exception that carries a server error code and message.
 */
package com.lorvivik.mwzs.api.error

class ApiException(val code: String, val msg: String) : RuntimeException()
