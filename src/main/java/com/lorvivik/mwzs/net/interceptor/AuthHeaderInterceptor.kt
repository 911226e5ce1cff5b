/*
 * Adds the access token, client type and device token headers to requests whose URL does not start
 * with BuildConfig.API_URL. Requests under API_URL pass through untouched, because
 * DecryptInterceptor sets these same headers on them.
 */
package com.lorvivik.mwzs.net.interceptor

import com.lorvivik.mwzs.BuildConfig
import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.sp.AppSettings
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val isV2 = chain.request().url().toString().startsWith(BuildConfig.API_URL)
        if (isV2) {
            return chain.proceed(chain.request())
        }
        // The token is read on every call, so a new login applies to the next request.
        val token = UserManager.getInstance().user.access_token
        val requestNew = chain.request().newBuilder()
            .header("X-Api-Key", token)
            .header("ClientType", "1")
            .header("YmToken", AppSettings.umDeviceToken)
            .build()
        return chain.proceed(requestNew)
    }
}
