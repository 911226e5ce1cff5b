package com.lorvivik.mwzs.network.client

import com.lorvivik.mwzs.api2.ApiService
import com.lorvivik.mwzs.network.converter.JsonConverterFactory
import com.lorvivik.mwzs.network.interceptor.HeaderInterceptor

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * API客户端
 */
@Suppress("unused")
object RetrofitClient {

    private const val TIMEOUT_SECONDS = 20L
    private const val TAG = "RetrofitHelper"
    /**
     * Built only when client is first read.
     */
    private val client by lazy { buildClient() }

    /**
     * Evaluated when the object initialises, so touching RetrofitClient at all forces the lazy
     * client to build.
     */
    val api = createService(ApiService::class.java)

    private fun <T> createService(c: Class<T>): T = client.create(c)

    private fun buildClient(): Retrofit {

        // The same 20-second limit applies separately to connect, read and write.
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

            /* add参数拦截器 begin */
            .addInterceptor(ParamsInterceptor())
            /* add参数拦截器 end */

            .addInterceptor(HeaderInterceptor())
        // Application interceptors run in the order added, so HeaderInterceptor sees the request
        // after ParamsInterceptor has rebuilt its form body.
        val okHttpClient = builder.build()
        return Retrofit.Builder()
            .baseUrl("https://api.example/")
            .client(okHttpClient)
            .addConverterFactory(JsonConverterFactory.createDefault())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
