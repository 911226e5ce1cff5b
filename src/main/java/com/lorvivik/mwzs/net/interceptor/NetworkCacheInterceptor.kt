/*
 * Sets a request cache policy by connectivity. Online, cached responses up to 10 seconds old may
 * be used. Offline, only the cache is consulted, accepting entries up to 30 days stale.
 */
package com.lorvivik.mwzs.net.interceptor

import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.common.isNetworkAvailable
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

class NetworkCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // 判断联网状态，设置缓存策略
        val request = if (SLApp.context.isNetworkAvailable()) {
            chain.request().newBuilder().cacheControl(
                    CacheControl.Builder().maxAge(10, TimeUnit.SECONDS).build()
            ).build()
        } else {
            // With onlyIfCached and no usable entry, OkHttp answers with a 504 instead of going to
            // the network.
            chain.request().newBuilder().cacheControl(
                    CacheControl.Builder().onlyIfCached().maxStale(30, TimeUnit.DAYS).build()
            ).build()
        }

        return chain.proceed(request).newBuilder().build()
    }
}
