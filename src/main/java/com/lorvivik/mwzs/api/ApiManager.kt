/*
 * Builds one shared Retrofit client and hands out six endpoint interfaces created from it, each
 * made on first use. The Retrofit client sits on an OkHttp client with five interceptors, a Gson
 * converter that serializes nulls and registers a default-value adapter factory, and an RxJava2
 * call adapter. Construction runs once, when the companion's lazy instance first reads
 * SingletonHolder. Every alias in the class, the companion and the nested objects then lands on
 * that same ApiManager. The many properties and functions below resolve to one of the six lazy
 * services, most of them to the ApiService one.
 */
package com.lorvivik.mwzs.api

import com.lorvivik.mwzs.net.gson.GsonConverterFactory
import com.lorvivik.mwzs.json.DefaultValueAdapterFactory
import com.lorvivik.mwzs.net.interceptor.AuthHeaderInterceptor
import com.lorvivik.mwzs.net.interceptor.CommonParamsInterceptor
import com.lorvivik.mwzs.net.interceptor.DecryptInterceptor
import com.lorvivik.mwzs.net.interceptor.TokenOverdueInterceptor
import com.lorvivik.mwzs.net.interceptor.UrlRouteInterceptor
import com.lorvivik.mwzs.BuildConfig
import com.lorvivik.mwzs.api2.ApiService
import com.lorvivik.mwzs.api2.CardApi
import com.lorvivik.mwzs.api2.GameApi
import com.lorvivik.mwzs.api2.IntegralApi
import com.lorvivik.mwzs.api2.ResourceApi
import com.lorvivik.mwzs.api2.TradeService
import com.lorvivik.mwzs.api2.UserApi
import java.util.concurrent.TimeUnit
import com.google.gson.GsonBuilder
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import okhttp3.OkHttpClient

/**
 * The constructor is private, so SingletonHolder is the only place that builds an instance.
 */
class ApiManager private constructor() {
    /**
     * Assigned only in init; getService reads it, and the lazy blocks cannot run before init
     * finishes.
     */
    private var retrofit: Retrofit
    /**
     * Field names do not follow the interface types (this one holds TradeService), so go by the
     * type argument when wiring a new accessor.
     */
    private val generalServiceLazy: Lazy<TradeService>
    private val userServiceLazy: Lazy<ApiService>
    private val authServiceLazy: Lazy<UserApi>
    private val videoServiceLazy: Lazy<IntegralApi>
    private val searchServiceLazy: Lazy<ResourceApi>
    private val historyServiceLazy: Lazy<CardApi>

    /**
     * OkHttp runs application interceptors in the order added on the way out and in reverse on the
     * way back. UrlRouteInterceptor sees the request first, and TokenOverdueInterceptor sees the
     * response first; reordering changes what each one sees.
     */
    init {
        // 三个超时均为20秒
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(UrlRouteInterceptor())
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(DecryptInterceptor())
            .addInterceptor(TokenOverdueInterceptor())
            .build()

        // Gson注册默认值适配器后作为转换器
        retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.MO_API_URL)
            .client(okHttpClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().serializeNulls().registerTypeAdapterFactory(DefaultValueAdapterFactory.create()).create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        // Kotlin's default lazy is synchronized, so concurrent first reads still create a single
        // proxy per interface.
        generalServiceLazy = lazy { getService(TradeService::class.java) }
        userServiceLazy = lazy { getService(ApiService::class.java) }
        authServiceLazy = lazy { getService(UserApi::class.java) }
        videoServiceLazy = lazy { getService(IntegralApi::class.java) }
        searchServiceLazy = lazy { getService(ResourceApi::class.java) }
        historyServiceLazy = lazy { getService(CardApi::class.java) }
    }

    /**
     * Retrofit.create builds a fresh proxy on every call, which is why each result is cached in a
     * lazy rather than fetched per access.
     */
    private fun <T> getService(c: Class<T>): T {
        return retrofit.create(c)
    }

    @get:JvmName("historyServiceValue")
    val historyService: CardApi
        get() = historyServiceLazy.value

    /**
     * Returns the very same ApiService instance as userService, not a separate proxy.
     */
    @get:JvmName("configServiceValue")
    val configService: ApiService
        get() = userService

    @get:JvmName("userServiceValue")
    val userService: ApiService
        get() = userServiceLazy.value

    @get:JvmName("generalServiceValue")
    val generalService: TradeService
        get() = generalServiceLazy.value

    @get:JvmName("searchServiceValue")
    val searchService: ResourceApi
        get() = searchServiceLazy.value

    @get:JvmName("authServiceValue")
    val authService: UserApi
        get() = authServiceLazy.value

    @get:JvmName("videoServiceValue")
    val videoService: IntegralApi
        get() = videoServiceLazy.value

    /*
     * The callers reach the services under many names (property, getter call and plain call).
     * Every name below answers one of the services built above: ApiService holds every endpoint,
     * the others one group each.
     */
    @get:JvmName("apiServiceValue")
    val apiService: ApiService get() = userService
    @get:JvmName("gameApiValue")
    val gameApi: ApiService get() = userService
    @get:JvmName("apiValue")
    val api: ApiService get() = userService
    @get:JvmName("serviceValue")
    val service: ApiService get() = userService
    @get:JvmName("commonApiValue")
    val commonApi: ApiService get() = userService
    @get:JvmName("collectApiValue")
    val collectApi: ApiService get() = userService
    @get:JvmName("communityApiValue")
    val communityApi: ApiService get() = userService
    val topicService: ApiService get() = userService
    val apiSvr: ApiService get() = userService
    /**
     * Returns ApiService, while resourceService just below returns ResourceApi; the similar names
     * lead to different interfaces.
     */
    val resourceApi: ApiService get() = userService
    val homeApi: ApiService get() = userService
    val inventoryApi: ApiService get() = userService
    val gameService: ApiService get() = userService
    val godfatherApiService: ApiService get() = userService
    val resourceService: ResourceApi get() = searchService
    val activityService: ResourceApi get() = searchService
    val integralApi: IntegralApi get() = videoService
    val taskApi: IntegralApi get() = videoService
    val userApiService: UserApi get() = authService
    @get:JvmName("userApiValue")
    val userApi: UserApi get() = authService

    /**
     * Each function returns the cached service, and the first call of any of them triggers the
     * lazy creation.
     */
    fun getUserService() = userService
    fun userService() = userService
    fun getApiService() = userService
    fun apiService() = userService
    fun getGameApi() = userService
    fun gameApi() = userService
    fun getApi() = userService
    fun api() = userService
    fun getService() = userService
    fun service() = userService
    fun getCommonApi() = userService
    fun commonApi() = userService
    fun getCollectApi() = userService
    fun collectApi() = userService
    fun getCommunityApi() = userService
    fun getConfigService() = userService
    fun getPostApi() = userService
    fun getCALService() = userService
    fun getMsgApi() = userService
    fun msgApi() = userService
    fun topicApi() = userService
    fun getStatisticApi() = userService
    fun createService() = userService
    fun application() = userService
    fun mpApi() = userService
    fun messageApi() = userService
    fun collectService() = userService
    fun followApi() = userService
    fun getCommonService() = userService
    fun getGameRepository() = userService
    /**
     * Returns the ApiService proxy like its neighbours, not a version value.
     */
    fun getEmulatorVersion() = userService
    /**
     * This group returns the UserApi proxy instead of ApiService.
     */
    fun getAuthService() = authService
    fun getUserApi() = authService
    fun userApi() = authService
    fun getSearchService() = searchService
    fun getVideoService() = videoService
    fun getCALVideoService() = videoService
    fun getHistoryService() = historyService
    fun getGeneralService() = generalService
    fun generalService() = generalService

    /**
     * The JVM creates HOLDER_INSTANCE when this object is first touched, and class initialization
     * guarantees it happens once.
     */
    private object SingletonHolder {
        private val HOLDER_INSTANCE = ApiManager()
        val instance: ApiManager
            get() = HOLDER_INSTANCE
    }

    companion object {
        /**
         * Shared by the connect, read and write timeouts.
         */
        private const val TIMEOUT_SECONDS: Long = 20

        /**
         * The combined constants follow key:value form. For example, URL_TYPE_KEY "url_type"
         * joined by ":" with RESOURCE_TYPE "resource" gives URL_TYPE_RESOURCE.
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
         * Renamed so its getter does not clash with getInstance() below. The lazy only forwards to
         * SingletonHolder, so both lead to one object.
         */
        @get:JvmName("instanceValue")
        val instance by lazy { SingletonHolder.instance }

        fun getInstance(): ApiManager = instance
        fun get(): ApiManager = instance
        fun instance(): ApiManager = instance
        fun getInstanceLazy(): ApiManager = instance
        val instances: ApiManager get() = instance
        /**
         * Renamed to avoid a clash with getApiManager().
         */
        @get:JvmName("apiManagerValue")
        val apiManager: ApiManager get() = instance
        fun getApiManager(): ApiManager = instance

        /**
         * The endpoints themselves, for callers that reach them straight from the client name.
         */
        val api: ApiService get() = instance.apiService
        /**
         * Goes through instance.apiService and on to userService, so these companion members
         * create the ApiManager and its ApiService on first read.
         */
        val apiService: ApiService get() = instance.apiService
        val commonApi: ApiService get() = instance.apiService
        fun appService(): ApiService = instance.apiService
        fun reportApi(): ApiService = instance.apiService
    }

    /**
     * Other names under which callers reach the same single instance.
     */
    object ApiFactory {
        /**
         * Each function forwards to the companion's lazy instance, so no second ApiManager is ever
         * built here.
         */
        fun instance(): ApiManager = ApiManager.instance
        fun getInstance(): ApiManager = ApiManager.instance
        fun getClient(): ApiManager = ApiManager.instance
    }

    /**
     * Another entry point to the same companion instance.
     */
    object ApiHolder {
        fun getInstance(): ApiManager = ApiManager.instance
    }
}
