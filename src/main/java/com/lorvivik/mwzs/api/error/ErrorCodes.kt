/*
 * Holds a shared constant for one server error code string.
 */
package com.lorvivik.mwzs.api.error

/**
 *    Desc   : 错误码声明
 */
object ErrorCodes {
    const val CODE_510 = "510"
}
