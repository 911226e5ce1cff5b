/*
 * Builds one Retrofit instance and one ApiService from it. The OkHttp client gets 20-second
 * connect, read and write timeouts and two application interceptors. Responses are parsed with a
 * Gson that serializes nulls and registers DefaultValueAdapterFactory, and calls are wrapped as
 * RxJava2 types.
 */
package com.lorvivik.mwzs.network.client

import com.google.gson.GsonBuilder
import com.lorvivik.mwzs.BuildConfig
import com.lorvivik.mwzs.api2.ApiService
import com.lorvivik.mwzs.json.DefaultValueAdapterFactory
import com.lorvivik.mwzs.net.gson.GsonConverterFactory
import com.lorvivik.mwzs.net.interceptor.AuthHeaderInterceptor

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
     * api below is initialized eagerly, so this lazy client is built on the first access to
     * RetrofitClient. The delegate must be declared above api; otherwise api would read a
     * still-null delegate and fail.
     */
    private val client by lazy { buildClient() }

    /**
     * The property's default getter would be named getApi and clash with the getApi() function on
     * the JVM, so it is renamed.
     */
    @get:JvmName("apiValue")
    val api = createService(ApiService::class.java)

    /**
     * Returns the single ApiService created when the object was initialized.
     */
    fun getApi(): ApiService = api

    private fun <T> createService(c: Class<T>): T = client.create(c)

    private fun buildClient(): Retrofit {

        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

            /* add参数拦截器 begin */
            .addInterceptor(ParamsInterceptor())
            /* add参数拦截器 end */

            .addInterceptor(AuthHeaderInterceptor())
        // Application interceptors run in the order added, so AuthHeaderInterceptor sees the request
        // after ParamsInterceptor has rebuilt its form body.
        val okHttpClient = builder.build()
        // Retrofit requires SDK_URL to end with a slash. RxJava2CallAdapterFactory.create()
        // executes each call on the subscribing thread, so callers choose the thread with
        // subscribeOn.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.SDK_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(
                GsonBuilder().serializeNulls().registerTypeAdapterFactory(DefaultValueAdapterFactory.create()).create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
