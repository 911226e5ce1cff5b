package com.lorvivik.mwzs.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // Replaces the server's caching headers so every response counts as cacheable for 60
        // seconds.
        return chain.proceed(chain.request()).newBuilder().removeHeader("Pragma").header("Cache-Control", "max-age=60").build()
    }
}
