/*
 * Declares the Retrofit endpoints for the points feature: task lists, sign-in, sharing, the points
 * shop with its exchange records, dress-ups, subscriptions and rule texts. Each method returns a
 * cold RxJava Observable of DataResp wrapping a page or entity type, so nothing is sent until a
 * caller subscribes, and each new subscription sends the request again. POST methods send their
 * arguments as form fields and GET methods send them as query parameters. Every call carries a
 * url_type header whose value is second, except getShopList and exchangeGoods, which carry
 * encrypt.
 */
package com.lorvivik.mwzs.api2

import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.IntegralExchangeEntity
import com.lorvivik.mwzs.entity.IntegralPageEntity
import com.lorvivik.mwzs.entity.IntegralRuleEntity
import com.lorvivik.mwzs.entity.IntegralShopEntity
import com.lorvivik.mwzs.entity.IntegralShopTabEntity
import com.lorvivik.mwzs.entity.IntegralTaskEntity
import com.lorvivik.mwzs.entity.MineIntegralEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.SignInInfoEntity
import com.lorvivik.mwzs.entity.TaskEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import com.lorvivik.mwzs.entity.MoreDressUpEntity
import com.lorvivik.mwzs.entity.SpeedUpTaskEntity
import com.lorvivik.mwzs.entity.SpeedUpTaskPageEntity

interface IntegralApi {

    /**
     * 获取赚取积分-任务列表
     */
    @Headers("url_type:second")
    @GET("v1/task/task-page-list")
    fun getTaskPage(@Query("page_id") pageId: Int): Observable<DataResp<IntegralPageEntity<IntegralTaskEntity>>>

    /**
     *  获取兑换记录
     */
    @Headers("url_type:second")
    @GET("v1/shop/goods-exchange-records")
    fun getExchangeRecords(
        @Query("page") page: Int
    ): Observable<DataResp<PageEntity<IntegralExchangeEntity>>>

    /**
     * 保存订阅接口
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/subscription-status-set")
    fun setSubscriptionStatus(
        @Field("subscriptionStatus") status: Int
    ): Observable<DataResp<Any>>

    /**
     * 获取积分商城列表
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/shop/shop-list")
    fun getShopList(
        @Field("page") page: Int,
        /*  商品分类ID  */
        @Field("categories_id") categories_id: String
    ): Observable<DataResp<PageEntity<IntegralShopEntity>>>

    /**
     * 获取签到信息
     */
    @Headers("url_type:second")
    @GET("v1/task/daily-sign-info")
    fun getSignInfo(@Query("page_id") pageId: Int): Observable<DataResp<SignInInfoEntity>>

    /**
     * Kotlin default values apply only to Kotlin callers; a Java caller must pass every argument.
     * Omitting nums sends nums=1, and omitting item_name still sends an item_name field with its
     * default value.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/shop/goods-exchange")
    fun exchangeGoods(
        @Field("goods_id") goods_id: String,
        @Field("item_name") item_name: String = "",
        @Field("nums") nums: Int = 1
    ): Observable<DataResp<Any>>

    /**
     * 任务列表
     */
    @GET("v1/task/task-list")
    @Headers("url_type:second")
    fun getTaskList(@Query("classify_id") classify_id: Int = 4): Observable<DataResp<IntegralPageEntity<TaskEntity>>>

    /**
     * 积分商城 - 规则
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/rules/rules-content")
    fun getRules(@Field("type") type: String): Observable<DataResp<IntegralRuleEntity>>

    /**
     * Returns the same IntegralShopEntity type as the items in getShopList pages, looked up by a
     * goods_id sent as a string.
     */
    @POST("v1/shop/shop-detail")
    @FormUrlEncoded
    @Headers("url_type:second")
    fun getShopDetail(@Field("goods_id") goodsId: String): Observable<DataResp<IntegralShopEntity>>

    /**
     * Omitting the argument sends is_share=1.
     */
    @POST("v1/task/share")
    @FormUrlEncoded
    @Headers("url_type:second")
    fun shareApp(@Field("is_share") isShare: Int = 1): Observable<DataResp<Any>>

    /**
     * Both ids go out as strings here, whereas getTaskList sends classify_id as an Int query
     * parameter.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/sign")
    fun signTask(@Field("task_id") task_id: String, @Field("classify_id") classify_id: String): Observable<DataResp<Any>>

    /**
     * This is the same GET path as getIntegralTabs, so the two methods' headers and return types
     * need to change together.
     */
    @Headers("url_type:second")
    @GET("v1/shop/shop-categories-list")
    fun getShopTabs(): Observable<DataResp<PageEntity<IntegralShopTabEntity>>>

    /**
     * completion_status is sent as 2 unless the caller passes a value.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/integral/receive-integral")
    fun receiveIntegral(
        @Field("action_type") actionType: Int,
        @Field("completion_status") status: Int = 2
    ): Observable<DataResp<Any>>

    /**
     * 获取积分明细
     */
    @Headers("url_type:second")
    @GET("v1/integral/integral-detail")
    fun getIntegralDetail(@Query("page") page: Int): Observable<DataResp<PageEntity<MineIntegralEntity>>>

    /**
     * TYPE_SHARE, PAGE_SIZE, TYPE_SHOP and TYPE_RECEIVE all equal 2, and TYPE_TASK equals
     * STATUS_DEFAULT at 1, so a raw number alone cannot show which constant a caller meant.
     */
    companion object {
        const val TYPE_TASK = 1

        const val TYPE_SHARE = 2

        const val TYPE_SIGN_IN = 3

        const val PAGE_SIZE = 2

        const val TYPE_SHOP = 2

        const val TYPE_RECEIVE = 2

        const val MAX_SHARE_TYPE = 5

        const val STATUS_DEFAULT = 1

        const val PATH_INTEGRAL = "integral"

        const val PATH_GOODS = "goods"

        const val PATH_SIGN = "sign"

    }

    /**
     * Sends the Int i and type as form fields and returns a page of MoreDressUpEntity.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/get-more-dress-ups")
    fun getMoreDressUps(
            @Field("i") i: Int,
            @Field("type") type: Int
    ): Observable<DataResp<PageEntity<MoreDressUpEntity>>>

    /**
     * The payload is typed Any, so callers receive the data untyped and must interpret it
     * themselves.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/get-my-dress-ups")
    fun getMyDressUps(
            @Field("type") type: Int
    ): Observable<DataResp<Any>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/request-task")
    fun requestTask(
            @Field("type") type: Int,
            @Field("target_id") targetId: String
    ): Observable<DataResp<Any>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/use-dress-up")
    fun useDressUp(
            @Field("type") type: Int,
            @Field("goods_id") goods_id: String
    ): Observable<DataResp<Any>>

    /**
     * Returns the same page type as getIntegralDetail but uses a POST form field on a different
     * path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/get-integral-details")
    fun getIntegralDetails(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<MineIntegralEntity>>>

    /**
     * getRules, getIntegralRule and getRule each take a string type and return IntegralRuleEntity,
     * but on three different paths.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/get-integral-rule")
    fun getIntegralRule(
            @Field("type") type: String
    ): Observable<DataResp<IntegralRuleEntity>>

    /**
     * The same endpoint as getShopTabs.
     */
    @Headers("url_type:second")
    @GET("v1/shop/shop-categories-list")
    fun getIntegralTabs(): Observable<DataResp<PageEntity<IntegralShopTabEntity>>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/get-rule")
    fun getRule(
            @Field("type") type: String
    ): Observable<DataResp<IntegralRuleEntity>>

    /**
     * Takes an Int type on its own path, separate from setSubscriptionStatus and its
     * subscriptionStatus field.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/open-subscription")
    fun openSubscription(
            @Field("type") type: Int
    ): Observable<DataResp<Any>>

    /**
     * Takes no arguments; Retrofit reads the full generic return type, so the page's element type
     * is SpeedUpTaskEntity.
     */
    @Headers("url_type:second")
    @GET("v1/task/speed-up-task-page")
    fun speedUpTaskPage(): Observable<DataResp<SpeedUpTaskPageEntity<SpeedUpTaskEntity>>>
}
