/*
 * Picks the target server from the request's url_type header: "second" goes to
 * MO_API_SECONDARY_URL, "encrypt" to API_URL and "resource" to MO_API_PRIMARY_URL. Any other
 * value, or no header, leaves the request unchanged. Only scheme, host and port come from the
 * chosen base; the request keeps its own path and query.
 */
package com.lorvivik.mwzs.net.interceptor

import com.lorvivik.mwzs.BuildConfig
import com.lorvivik.mwzs.utils.LogUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 动态修改请求的baseUrl
 */
class UrlRouteInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 根据请求头切换BaseUrl
        val headerKey = request.header("url_type")
        val logInfo = "headerKey:$headerKey"
        LogUtils.warning(UrlRouteInterceptor::class.java.simpleName, logInfo)
        return when(headerKey) {
            "second" -> {  // 请求地址1
                val newBuilder = request.newBuilder()
                newBuilder.removeHeader("url_type")
                // If the configured base cannot be parsed, the original request is sent with its
                // url_type header, because the edited builder is dropped.
                val baseUrl = HttpUrl.parse(BuildConfig.MO_API_SECONDARY_URL) ?: return chain.proceed(request)
                // Example: a request to host A, port 80, path /list?p=1, with a base of https on
                // host B, port 8443, becomes https, host B, port 8443, path /list?p=1. Any path in
                // the base is ignored.
                val url = request.url().newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build()
                val newRequest = newBuilder
                    .url(url)
                    .build()
                chain.proceed(newRequest)
            }
            "encrypt" -> {   // 请求地址2
                val newBuilder = request.newBuilder()
                newBuilder.removeHeader("url_type")
                val baseUrl = HttpUrl.parse(BuildConfig.API_URL) ?: return chain.proceed(request)
                val url = request.url().newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build()
                val newRequest = newBuilder
                    .url(url)
                    .build()
                chain.proceed(newRequest)
            }
            "resource" -> {
                val newBuilder = request.newBuilder()
                newBuilder.removeHeader("url_type")
                val baseUrl = HttpUrl.parse(BuildConfig.MO_API_PRIMARY_URL) ?: return chain.proceed(request)
                val url = request.url().newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build()
                val newRequest = newBuilder
                    .url(url)
                    .build()
                chain.proceed(newRequest)
            }
            else -> {
                // Requests without a recognised url_type keep their header and URL as they are.
                chain.proceed(request)
            }
        }
    }
}
