package com.lorvivik.mwzs.api2

import com.lorvivik.mwzs.entity.ActivityDataEntity
import com.lorvivik.mwzs.entity.ActivityEntity
import com.lorvivik.mwzs.entity.CoinPayEntity
import com.lorvivik.mwzs.entity.CouponCenterRecommendEntity
import com.lorvivik.mwzs.entity.CouponCenterTabEntity
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.entity.CurTimeEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GiftEntity
import com.lorvivik.mwzs.entity.KaiFuEntity
import com.lorvivik.mwzs.entity.MineGiftEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.PayEntity
import com.lorvivik.mwzs.entity.RebateDataEntity
import com.lorvivik.mwzs.entity.RebateRecordEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The game SDK's endpoints (gifts, server openings, game activities, coupons, pay records,
 * rebates and the error reports), reached through network.client.RetrofitClient on the SDK base
 * URL. The list and detail calls carry the caller's MD5 sign of their parameters.
 */
interface SdkApi {

    @FormUrlEncoded
    @POST("v1/sdk/gift-list")
    fun getGameGiftList(
            @Field("page") page: Int,
            @Field("appid") appid: String,
            @Field("sign") sign: String,
            @Field("page_size") pageSize: Int,
            @Field("source") source: Int
    ): Observable<DataResp<PageEntity<GiftEntity>>>

    /**
     * Receives a gift; the reply's data is the gift code.
     */
    @FormUrlEncoded
    @POST("v1/sdk/gift-receive")
    fun getGift(
            @Field("appid") appid: String,
            @Field("pid") pid: String,
            @Field("sign") sign: String,
            @Field("source") source: Int
    ): Observable<DataResp<String>>

    @FormUrlEncoded
    @POST("v1/sdk/gift-detail")
    fun getGiftDetail(
            @Field("pid") pid: String,
            @Field("uid") uid: String?,
            @Field("username") username: String?,
            @Field("sign") sign: String
    ): Observable<DataResp<GiftEntity>>

    @FormUrlEncoded
    @POST("v1/sdk/my-gift-list")
    fun getMineGiftList(
            @Field("page") page: Int,
            @Field("sign") sign: String
    ): Observable<DataResp<PageEntity<MineGiftEntity>>>

    /**
     * Games that have gifts, filtered by title keyword and game type.
     */
    @FormUrlEncoded
    @POST("v1/sdk/gift-game-list")
    fun getMoreGiftList(
            @Field("page") page: Int,
            @Field("total") total: Int,
            @Field("sign") sign: String,
            @Field("title") keyword: String,
            @Field("type") type: String
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    @FormUrlEncoded
    @POST("v1/sdk/kaifu-list")
    fun getKaiFu(
            @Field("page") page: Int,
            @Field("appid") appid: String,
            @Field("sign") sign: String
    ): Observable<DataResp<PageEntity<KaiFuEntity>>>

    @FormUrlEncoded
    @POST("v1/sdk/activity-list")
    fun getActivityList(
            @Field("page") page: Int,
            @Field("appid") appid: String,
            @Field("sign") sign: String,
            @Field("source") source: Int,
            @Field("type") type: Int = 0,
            @Field("status") status: Int = 0
    ): Observable<DataResp<ActivityDataEntity>>

    @FormUrlEncoded
    @POST("v1/sdk/activity-detail")
    fun getActivityDetail(
            @Field("activity_id") activityId: String,
            @Field("appid") appid: String,
            @Field("sign") sign: String,
            @Field("source") source: Int
    ): Observable<DataResp<ActivityEntity>>

    /**
     * Marks a game activity as read.
     */
    @FormUrlEncoded
    @POST("v1/sdk/activity-read")
    fun readActivity(
            @Field("activity_id") activityId: String,
            @Field("appid") appid: String,
            @Field("sign") sign: String
    ): Observable<DataResp<Any>>

    @FormUrlEncoded
    @POST("v1/sdk/coupon-list")
    fun getAllCouponList(
            @Field("tag_id") tagId: String,
            @Field("page") page: Int,
            @Field("total") total: Int,
            @Field("title") title: String,
            @Field("sign") sign: String
    ): Observable<DataResp<PageEntity<CouponEntity>>>

    /** My coupons by status (type: 1 unused, ...), signed like the other SDK calls. */
    @FormUrlEncoded
    @POST("v1/sdk/my-coupon-list")
    fun getMineCouponList(
            @Field("page") page: Int,
            @Field("status") type: Int,
            @Field("sign") sign: String
    ): Observable<DataResp<PageEntity<CouponEntity>>>

    /**
     * The coupon centre's category tabs.
     */
    @get:GET("v1/sdk/coupon-tabs")
    val couponTabs: Observable<DataResp<MutableList<CouponCenterTabEntity>>>

    /**
     * The coupon centre's recommended coupons.
     */
    @get:GET("v1/sdk/coupon-recommend")
    val couponRecommend: Observable<DataResp<CouponCenterRecommendEntity>>

    /**
     * The countdown state of a time-limited coupon.
     */
    @FormUrlEncoded
    @POST("v1/sdk/coupon-time")
    fun getCoupon(
            @Field("id") id: String,
            @Field("sign") sign: String
    ): Observable<DataResp<CurTimeEntity>>

    @FormUrlEncoded
    @POST("v1/sdk/coin-pay-record")
    fun getCoinPayRecordList(
            @Field("page") page: Int,
            @Field("sign") sign: String
    ): Observable<DataResp<PageEntity<CoinPayEntity>>>

    @FormUrlEncoded
    @POST("v1/sdk/pay-record")
    fun getPayRecordList(
            @Field("page") page: Int,
            @Field("sign") sign: String
    ): Observable<DataResp<PageEntity<PayEntity>>>

    @FormUrlEncoded
    @POST("v1/sdk/rebate-list")
    fun getRebateList(
            @Field("sign") sign: String
    ): Observable<DataResp<RebateDataEntity>>

    @FormUrlEncoded
    @POST("v1/sdk/rebate-record-list")
    fun getRebateRecordList(
            @Field("page") page: Int,
            @Field("sign") sign: String
    ): Observable<DataResp<PageEntity<RebateRecordEntity>>>

    @FormUrlEncoded
    @POST("v1/sdk/rebate-detail")
    fun getRebateDetail(
            @Field("id") id: String,
            @Field("sign") sign: String
    ): Observable<DataResp<RebateRecordEntity>>

    /**
     * Applies for a rebate; the reply's data is the id of the application.
     */
    @FormUrlEncoded
    @POST("v1/sdk/rebate-apply")
    fun applyRebate(
            @FieldMap params: Map<String, String>
    ): Observable<DataResp<String>>

    /**
     * Reports a request that failed in the app (the text of the error).
     */
    @FormUrlEncoded
    @POST("v1/sdk/http-error")
    fun postHttpError(
            @Field("error_msg") errorMsg: String
    ): Observable<DataResp<Any>>

    @FormUrlEncoded
    @POST("v1/sdk/real-name-error")
    fun postModRealNameError(
            @Field("content") content: String?,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * Reports a game package that could not be read or installed.
     */
    @FormUrlEncoded
    @POST("v1/sdk/package-error")
    fun postPackageAnalyseError(
            @Field("game_id") gameId: String?,
            @Field("type") type: String,
            @Field("msg") msg: String
    ): Observable<DataResp<Any>>

    @FormUrlEncoded
    @POST("v1/sdk/bt-channel-info")
    fun postSetBtChannelInfo(
            @Field("resource_id") resource_id: String,
            @Field("resource_name") resource_name: String,
            @Field("package_name") package_name: String,
            @Field("channel") channel: String,
            @Field("error_info") error_info: String
    ): Observable<DataResp<Any>>
}
