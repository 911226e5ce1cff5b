package com.lorvivik.mwzs.api

import com.lorvivik.mwzs.net.gson.GsonConverterFactory
import com.lorvivik.mwzs.api.download.DownloadInterceptor
import com.lorvivik.mwzs.json.DefaultValueAdapterFactory
import com.lorvivik.mwzs.net.interceptor.AuthHeaderInterceptor
import com.lorvivik.mwzs.net.interceptor.CommonParamsInterceptor
import com.lorvivik.mwzs.net.interceptor.DecryptInterceptor
import com.lorvivik.mwzs.net.interceptor.TokenOverdueInterceptor
import com.lorvivik.mwzs.net.interceptor.UrlRouteInterceptor
import com.lorvivik.mwzs.api2.CardApi
import com.lorvivik.mwzs.api2.GameApi
import com.lorvivik.mwzs.api2.IntegralApi
import com.lorvivik.mwzs.api2.ResourceApi
import com.lorvivik.mwzs.api2.SiteService
import com.lorvivik.mwzs.api2.TradeService
import com.lorvivik.mwzs.api2.UserApi
import java.util.concurrent.TimeUnit
import com.google.gson.GsonBuilder
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import okhttp3.OkHttpClient

/**
 * Private constructor: the only instance is built through SingletonHolder, so every service below
 * shares one client, one interceptor chain and one converter setup.
 */
class ApiManager private constructor() {
    private var retrofit: Retrofit
    private val generalServiceLazy: Lazy<TradeService>
    private val userServiceLazy: Lazy<GameApi>
    private val configServiceLazy: Lazy<SiteService>
    private val authServiceLazy: Lazy<UserApi>
    private val videoServiceLazy: Lazy<ResourceApi>
    private val searchServiceLazy: Lazy<IntegralApi>
    private val historyServiceLazy: Lazy<CardApi>

    init {
        // 三个超时均为20秒
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(UrlRouteInterceptor())
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(DownloadInterceptor())
            .addInterceptor(DecryptInterceptor())
            .addInterceptor(TokenOverdueInterceptor())
            .build()

        // Gson注册默认值适配器后作为转换器
        retrofit = Retrofit.Builder()
            .baseUrl("https://api.example/")
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().serializeNulls().registerTypeAdapterFactory(DefaultValueAdapterFactory.createDefault()).create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        // Each service is created on first access of its getter, not here; all come from the
        // retrofit built above, so that must be assigned first.
        generalServiceLazy = lazy { getService(TradeService::class.java) }
        userServiceLazy = lazy { getService(GameApi::class.java) }
        configServiceLazy = lazy { getService(SiteService::class.java) }
        authServiceLazy = lazy { getService(UserApi::class.java) }
        videoServiceLazy = lazy { getService(ResourceApi::class.java) }
        searchServiceLazy = lazy { getService(IntegralApi::class.java) }
        historyServiceLazy = lazy { getService(CardApi::class.java) }
    }

    /**
     * Called only from the lazy blocks, so each interface is created at most once per ApiManager.
     */
    private fun <T> getService(c: Class<T>): T {
        return retrofit.create(c)
    }

    val historyService: CardApi
        get() = historyServiceLazy.value

    val configService: SiteService
        get() = configServiceLazy.value

    val userService: GameApi
        get() = userServiceLazy.value

    val generalService: TradeService
        get() = generalServiceLazy.value

    val searchService: IntegralApi
        get() = searchServiceLazy.value

    val authService: UserApi
        get() = authServiceLazy.value

    val videoService: ResourceApi
        get() = videoServiceLazy.value

    /**
     * HOLDER_INSTANCE is created when the holder is first touched, which happens only through the
     * companion's instance.
     */
    private object SingletonHolder {
        private val HOLDER_INSTANCE = ApiManager()
        val instance: ApiManager
            get() = HOLDER_INSTANCE
    }

    companion object {
        /**
         * Used for all three timeout calls, 20 seconds each.
         */
        private const val TIMEOUT_SECONDS: Long = 20

        /**
         * Each URL_TYPE_* value is URL_TYPE_KEY, a colon and one type value, e.g.
         * URL_TYPE_RESOURCE is "url_type" + ":" + RESOURCE_TYPE; change them together.
         */
        const val URL_TYPE_KEY = "url_type"
        const val RESOURCE_TYPE = "resource"
        const val SECOND_TYPE = "second"
        const val ENCRYPT_TYPE = "encrypt"
        const val WHITE_TYPE = "white"
        const val WHITE_WHITE_TYPE = "white:white"
        const val URL_TYPE_RESOURCE = "url_type:resource"
        const val URL_TYPE_SECOND = "url_type:second"
        const val URL_TYPE_ENCRYPT = "url_type:encrypt"
        const val RETROFIT_TAG = "RetrofitHelper"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still get one instance.
         */
        val instance by lazy { SingletonHolder.instance }
    }
}
