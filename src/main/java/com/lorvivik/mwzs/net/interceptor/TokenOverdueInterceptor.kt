/*
 * Watches each response for an X-token-overdue header. A value of "0" logs the user out, closes
 * that response and sends the same request once more. The second response is returned without
 * checking it again.
 */
package com.lorvivik.mwzs.net.interceptor

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.LogUtils
import okhttp3.Interceptor
import okhttp3.Response

class TokenOverdueInterceptor : Interceptor {
    companion object {
        const val TAG = "TokenInterceptor"
        const val TOKEN_OVERDUE = "0"
        const val TOKEN_INVALID = "-2"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val tokenOverdue = response.headers().get("X-token-overdue")
        LogUtils.warning(TAG, "X-token-overdue -> $tokenOverdue")
        // A missing header becomes the string "null", which never matches.
        if (tokenOverdue.toString() == TOKEN_OVERDUE) {
            LogUtils.warning(TAG, "用户异地登录了")
            UserManager.getInstance().logout()
            // The first response is closed before the chain is called again.
            response.close()
            return proceedWithNewRequest(chain)
        }
        return response
    }

    private fun proceedWithNewRequest(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder().build()
        return chain.proceed(newRequest)
    }
}
