/*
 * Turns any throwable into a fresh ApiException with a user-facing message, logging the original
 * first. The when checks types in order and the first match wins. Only CodeErrorException and the
 * api.error ApiException supply a code, so every other case leaves code as an empty string.
 */
package com.lorvivik.mwzs.http.exception

import android.os.NetworkOnMainThreadException
import android.util.Log
import android.util.MalformedJsonException
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

/**
 * Description: 异常处理
 */
object ExceptionProcessor {
    fun processException(e: Throwable): ApiException {
        // Only the simple class name and message are logged, not the stack trace.
        Log.e(
            "processException", "processException:${e.javaClass.simpleName}"
                    + ":${e.message}"
        )

        // A new instance is made on every call, so nothing is shared between failures.
        val apiException = ApiException()
        when (e) {
            is HttpException -> apiException.msg = "服务器似乎开小差！"
            is NetworkOnMainThreadException,
            is ConnectException,
            is UnknownHostException -> apiException.msg = "当前的网络不给力，请检查网络连接！"
            is CodeErrorException -> {
                apiException.msg = e.msg
                apiException.code = e.code
            }
            is com.lorvivik.mwzs.api.error.ApiException -> {
                // The same for the status and msg the API converter found in a failed reply.
                apiException.msg = e.msg
                apiException.code = e.code
            }
            is JsonParseException,
            is JSONException,
            is ParseException,
            is MalformedJsonException -> apiException.msg = "数据异常，请稍后再试！"
            is SocketTimeoutException -> apiException.msg = "网络连接超时,请稍后再试！"
            else -> {
                // Any type not listed above lands here with a generic message, including this
                // package's own ApiException if it is passed in again.
                apiException.msg = "未知错误,请稍后再试！"
            }
        }
        return apiException
    }
}
