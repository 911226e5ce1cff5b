/*
 * Declares the Retrofit service for the player card (玩家卡) and its platform coins: the purchase
 * page, the purchase check, card and coin payment, the payment result, the purchase and
 * coin-receipt history lists and the daily coin claim. Each method returns an RxJava Observable,
 * so no request is sent until it is subscribed. pay and platCoinRecharge both return a
 * PayOrderEntity, and getPayResult then looks the payment up by order number. Every request
 * carries a url_type header, either encrypt or second, and the list endpoints page their results
 * through a page field.
 */
package com.lorvivik.mwzs.api2

import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.PayOrderEntity
import com.lorvivik.mwzs.entity.PlatCoinRechargeEntity
import com.lorvivik.mwzs.entity.PayResultEntity
import com.lorvivik.mwzs.entity.SMCBuyRecordEntity
import com.lorvivik.mwzs.entity.SMCDetailEntity
import com.lorvivik.mwzs.entity.SMCGetCoinRecordEntity
import com.lorvivik.mwzs.entity.SMCIsBuyEntity
import com.lorvivik.mwzs.entity.SMCPayDetailEntity
import com.lorvivik.mwzs.entity.SMCReceiveTodayPlatCoinEntity

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import com.lorvivik.mwzs.entity.GameItemEntity

/**
 * 玩家卡领域的业务接口
 */
interface CardApi {

    /**
     * 伴生对象
     */
    companion object {
        /**
         * Compile-time Int constant, inlined wherever CardApi.MODE_FIRST is read; it is 1, and
         * MODE_SECOND is 2, so the two never collide.
         */
        const val MODE_FIRST  = 1

        /**
         * Value 2, one above MODE_FIRST, and also reachable through the interface name because it
         * sits in the companion object.
         */
        const val MODE_SECOND = 2
    }

    /**
     * 玩家卡购买页信息接口
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/cards/buy-cards")
    fun getSMCPayDetail(
            @Field("is_activity") isActivity: Int = 0,
            @Field("module_id") moduleId: String = ""
    ): Observable<DataResp<SMCPayDetailEntity>>

    /**
     * 查询是否已购买
     */
    @Headers("url_type:encrypt")
    @POST("v1/cards/is-buy")
    fun isBuy(
    ): Observable<DataResp<SMCIsBuyEntity>>

    /**
     * 玩家卡购买页下单支付接口
     * @param amount 选择购买金额
     * @param paytype 支付渠道
     * @param goodsId 商品编号
     * @param openType 兑换方式
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/cards/pay-card")
    fun pay(
            @Field("amount")    amount: String,
            @Field("paytype")   paytype: Int,
            @Field("goods_id")  goodsId: String,
            @Field("open_type") openType: Int,
            @Query("is_activity") isActivity: Int = 0 ,
            @Query("module_id") moduleId: String = ""
    ): Observable<DataResp<PayOrderEntity>>


    /**
     * 进入支付结果页接口
     * @param orderNo 订单编号
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/cards/pay-result")
    fun getPayResult(
            @Field("order_no") orderNo: String
    ): Observable<DataResp<PayResultEntity>>

    /**
     * 玩家卡首页接口
     */
    @GET("v1/cards/cards-index")
    @Headers("url_type:encrypt")
    fun getSMCDetail(
    ): Observable<DataResp<SMCDetailEntity>>


    /**
     * 购买记录列表接口
     * @param page 当前页
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/cards/cards-order")
    fun getBuyRecordList(
            @Field("page") page: Int = 1
    ): Observable<DataResp<PageEntity<SMCBuyRecordEntity>>>


    /**
     * 平台币领取记录列表接口
     * @param page 当前页
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/cards/currency-list")
    fun getPlatCoinGetRecordList(
            @Field("page") page: Int = 1
    ): Observable<DataResp<PageEntity<SMCGetCoinRecordEntity>>>

    /**
     * 点击立即领取接口
     */
    @GET("v1/cards/get-currency")
    @Headers("url_type:encrypt")
    fun receiveTodayPlatCoin(
    ): Observable<DataResp<SMCReceiveTodayPlatCoinEntity>>

    /**
     * Posts to the same path as getPlatCoinGameList, with the same field and row type, but with
     * url_type set to second instead of encrypt. page has no default, so every caller must pass
     * it.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/cards/fetch-plat-coin-games")
    fun fetchPlatCoinGames(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/cards/fetch-plat-coin-games")
    fun getPlatCoinGameList(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * GET with no parameters. It decodes into the same SMCIsBuyEntity as isBuy but calls a
     * different path under the second header.
     */
    @Headers("url_type:second")
    @GET("v1/cards/get-buy-status")
    fun getBuyStatus(): Observable<DataResp<SMCIsBuyEntity>>

    /**
     * Returns the same SMCDetailEntity as getSMCDetail, from a separate path and with the second
     * header.
     */
    @Headers("url_type:second")
    @GET("v1/cards/get-card-detail")
    fun getCardDetail(): Observable<DataResp<SMCDetailEntity>>

    /**
     * Rows use the same SMCGetCoinRecordEntity as getPlatCoinGetRecordList. page is required here,
     * while that method defaults it to 1.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/cards/get-smcreceive-record-list")
    fun getSMCReceiveRecordList(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<SMCGetCoinRecordEntity>>>

    /**
     * Same path, header and row type as getBuyRecordList; the only difference is that page has no
     * default of 1.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/cards/cards-order")
    fun smcBuyRecordList(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<SMCBuyRecordEntity>>>

    /**
     * The platform-coin recharge screen: the denominations on offer and the explaining text.
     */
    @Headers("url_type:encrypt")
    @GET("v1/cards/currency-recharge-config")
    fun getPlatCoinRechargeInfo(): Observable<DataResp<PlatCoinRechargeEntity>>

    /**
     * Orders platform coins for the amount and pay type; the payment is checked with getPayResult.
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/cards/currency-recharge")
    fun platCoinRecharge(
            @Field("amount") amount: String,
            @Field("paytype") payType: Int
    ): Observable<DataResp<PayOrderEntity>>
}
