/*
 * Declares the Retrofit requests of an account trading area: browsing, searching and detailing
 * listed accounts, selling one through a multipart form, and buying through payAccount, which
 * answers a PayOrderEntity. getPayResult reads a payment result by order number. Every method
 * sends the url_type:second header and returns an RxJava Observable of DataResp. searchTrade and
 * getTradeMainList share the transaction-list path with different query sets, several list calls
 * default page to 1, and a null tag_id is left out of the URL. sellAccount and uploadFeedback pass
 * caller-built RequestBody parts keyed by part name.
 */
package com.lorvivik.mwzs.api2

import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.PayOrderEntity
import com.lorvivik.mwzs.entity.PayResultEntity
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.trade.RecycleEntity
import com.lorvivik.mwzs.entity.trade.TradeDetailEntity
import com.lorvivik.mwzs.entity.trade.TradeListEntity
import com.lorvivik.mwzs.entity.trade.TradeSellProtocolEntity
import com.lorvivik.mwzs.entity.trade.TradeSellSelectEntity

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query

/**
 * @Description    交易平台相关网络请求
 */
interface TradeService {
    /**
     * Two Int codes reachable as TradeService.TYPE_PRIMARY and TradeService.TYPE_SECONDARY.
     * getRecycleRecordList, getMyTradeList and payAccount each take an Int named type, but their
     * signatures accept any Int, so these constants are not enforced. A caller passing 0 or 3
     * sends that number unchanged, and the outcome depends only on the server.
     */
    companion object {
        /**
         * Code 1. As a const val it is inlined into callers at compile time, so changing it
         * requires recompiling every caller and changes the number sent.
         */
        const val TYPE_PRIMARY = 1

        /**
         * Code 2, distinct from TYPE_PRIMARY; the two must stay different for a type argument
         * built from them to tell the cases apart.
         */
        const val TYPE_SECONDARY = 2

    }

    /**
     * 回收帐号申请记录
     */
    @Headers("url_type:second")
    @GET("v1/account/recovery-record-list")
    fun getRecycleRecordList(
        @Query("page") page: Int = 1,
        @Query("type") type: Int
    ): Observable<DataResp<PageEntity<RecycleEntity>>>

    /**
     * 搜索交易
     */
    @Headers("url_type:second")
    @GET("v1/account/transaction-list")
    fun searchTrade(
        @Query("page") page: Int = 1,
        @Query("game_title") keyword: String
    ): Observable<DataResp<PageEntity<TradeListEntity>>>

    /**
     * 我的交易列表
     */
    @Headers("url_type:second")
    @GET("v1/account/my-transaction-list")
    fun getMyTradeList(
        @Query("page") page: Int = 1,
        @Query("type") type: Int
    ): Observable<DataResp<PageEntity<TradeListEntity>>>

    /**
     * 获取交易平台动态
     */
    @Headers("url_type:second")
    @GET("v1/account/transaction-sold")
    fun getTradeDynamic(
        @Query("page") page: Int = 1,
        @Query("sort") sort: Int = 3,
        @Query("status") status: Int = 2
    ): Observable<DataResp<PageEntity<TradeListEntity>>>

    /**
     * 获取卖家协议
     */
    @Headers("url_type:second")
    @GET("v1/account/get-seller-notice")
    fun getSellerNotice(): Observable<DataResp<TradeSellProtocolEntity>>

    /**
     * 获取交易转让信息
     */
    @Headers("url_type:second")
    @GET("v1/account/transaction-detail")
    fun getTradeDetail(@Query("id") id: String): Observable<DataResp<TradeDetailEntity>>

    /**
     * 获取可回收账号列表
     */
    @Headers("url_type:second")
    @GET("v1/account/can-recovery-list")
    fun getRecycleList(
        @Query("page") page: Int = 1
    ): Observable<DataResp<PageEntity<RecycleEntity>>>

    /**
     * 获取交易平台商品标签
     */
    @Headers("url_type:second")
    @GET("v1/account/trans-tag")
    fun getTradeTags(): Observable<DataResp<ArrayList<TagEntity>>>

    /**
     * 提交转让信息
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/account/sell-account")
    fun sellAccount(@PartMap params: LinkedHashMap<String, RequestBody>): Observable<DataResp<SensitiveEntity>>

    /**
     * 购买账号
     * @param price 价格
     * @param payType 支付方式
     * @param goodsId 商品id
     * @param type 类型
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/account/pay-account")
    fun payAccount(
        @Field("price") price: String,
        @Field("paytype") payType: Int,
        @Field("goods_id") goodsId: String,
        @Field("type") type: Int
    ): Observable<DataResp<PayOrderEntity>>

    /**
     * 交易平台列表
     */
    @Headers("url_type:second")
    @GET("v1/account/transaction-list")
    fun getTradeMainList(
        @Query("page") page: Int = 1,
        @Query("sort") sort: Int = 0,
        @Query("tag_id") tag_id: String? = null
    ): Observable<DataResp<PageEntity<TradeListEntity>>>

    /**
     * 获取可转让的账号
     */
    @Headers("url_type:second")
    @GET("v1/account/user-game-list")
    fun getUserGameList(): Observable<DataResp<TradeSellSelectEntity>>

    /**
     * 申请回收账号
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/account/recovery-account")
    fun recoverAccount(
        @Field("game_id") gameId: String,
        @Field("sdk_app_uid") userId: String,
        @Field("game_service_id") gameServiceId: String,
        @Field("total_money") totalMoney: String
    ): Observable<DataResp<SensitiveEntity>>

    /**
     * 删除自己发布的交易
     * @param id 账号交易id
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/account/delete-trans")
    fun deleteTrade(
        @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * 下架自己的交易
     * @param id 账号交易id
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/account/cancel-trans")
    fun cancelTrade(
        @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * 修改账号转让价格
     * @param id 账号交易id
     * @param price 转让价格
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/account/edit-trans-price")
    fun editTradePrice(
        @Field("id") id: String,
        @Field("price") price: String
    ): Observable<DataResp<TradeDetailEntity>>

    /**
     * 获取公告
     * @param noticeName 公告名称
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/account/get-notice")
    fun getNotice(
        @Field("notice_name") noticeName: String
    ): Observable<DataResp<Map<String, String>>>

    /**
     * 获取支付结果
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/account/pay-result")
    fun getPayResult(
        @Field("order_no") orderNo: String
    ): Observable<DataResp<PayResultEntity>>

    /**
     * Sends a feedback message (text and pictures); the same endpoint as GameApi.uploadFeedback.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/report/suggest")
    fun uploadFeedback(
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>
}
