/*
 * Appends device, channel and version query parameters to requests outside BuildConfig.API_URL.
 * Requests under API_URL skip this, because DecryptInterceptor sends the same values as headers.
 */
package com.lorvivik.mwzs.net.interceptor

import com.lorvivik.mwzs.BuildConfig
import com.lorvivik.mwzs.common.constant.GameConstants
import com.lorvivik.mwzs.utils.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

class CommonParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val isV2 = chain.request().url().toString().startsWith(BuildConfig.API_URL)
        if (isV2) {
            return chain.proceed(chain.request())
        }
        val request = chain.request()
        val httpUrl = request.url().newBuilder()
        // addQueryParameter appends, so a parameter already in the URL ends up twice. The builder
        // is changed in place, which is why the chain's result is not reassigned. The fixed
        // version code matches the "20000" that DecryptInterceptor mixes into its signed text.
        httpUrl.addQueryParameter("dev_model", DeviceInfo.model)
            .addQueryParameter("dev_brand", DeviceInfo.brand)
            .addQueryParameter("dev_sdk", DeviceInfo.releaseVersion)
            .addQueryParameter("chanel", GameConstants.cacheDirPath)
            .addQueryParameter("version_name", "2.0.0.0")
            .addQueryParameter("version_code", "20000")
            .addQueryParameter("and_id", DeviceInfo.androidId)
            .addQueryParameter("hm_version_code", DeviceInfo.harmonyOsVersion)
        return chain.proceed(request.newBuilder().url(httpUrl.build()).build())
    }
}
