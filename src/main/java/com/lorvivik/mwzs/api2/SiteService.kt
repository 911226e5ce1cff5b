package com.lorvivik.mwzs.api2

import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.DialogShowEntity
import com.lorvivik.mwzs.entity.GameInfoByPkEntity
import com.lorvivik.mwzs.entity.InitConfigEntity
import com.lorvivik.mwzs.utils.DeviceInfo

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * @Description    站点相关网络请求
 */
interface SiteService {
    /**
     * Position codes 1 to 7, each a const val inlined at call sites, so renumbering needs every
     * caller rebuilt.
     */
    companion object {
        /**
         * getPopupList and getFloatPopup take a plain Int position_type. Their signatures do not
         * check it against these values, so any number is sent as given.
         */
        const val POSITION_TOP = 1

        const val POSITION_BOTTOM = 2

        const val POSITION_MIDDLE = 3

        const val POSITION_SIDE = 4

        /**
         * POSITION_POPUP and POSITION_FLOAT are only numbers. getPopupList still parses a list and
         * getFloatPopup a single DialogShowEntity, whichever code is passed.
         */
        const val POSITION_POPUP = 5

        const val POSITION_BANNER = 6

        /**
         * Highest code, 7. Any new position needs a value not used above so it stays
         * distinguishable once sent.
         */
        const val POSITION_FLOAT = 7

    }

    /**
     * 弹窗列表
     * @param positionType 弹窗位置
     */
    @Headers("url_type:second")
    @GET("v1/notice/popup")
    fun getPopupList(@Query("position_type") positionType: Int): Observable<DataResp<List<DialogShowEntity>>>

    /**
     * 浮动弹窗
     * @param positionType 弹窗位置
     */
    @Headers("url_type:second")
    @GET("v1/notice/float-popup")
    fun getFloatPopup(@Query("position_type") positionType: Int): Observable<DataResp<DialogShowEntity>>

    /**
     * 点击统计
     * @param type 统计类型
     * @param frag_id 统计位置id
     */
    @Headers("url_type:second")
    @GET("v1/frag/click-frag")
    fun clickFragment(
        @Query("type") type: String, @Query("frag_id") frag_id: String
    ): Observable<DataResp<Any>>

    /**
     * 首页获取统计
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=count&a=chanel_game_stat")
    fun reportGameStat(@Field("arg_data") logData: String): Observable<DataResp<Any>>

    /**
     * 渠道包启动统计
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=count&a=chanel_package_stat")
    fun reportPackageStat(@Field("arg_data") logData: String): Observable<DataResp<Any>>

    /**
     * 渠道包激活
     * @param game_id 游戏id
     * @param package_name 包名
     * @param android_id 设备的Android ID
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("/v1/sdk/app-activate")
    fun activateApp(
        @Field("game_id") game_id: String,
        @Field("package_name") package_name: String = "",
        @Field("android_id") android_id: String = DeviceInfo.androidId
    ): Observable<DataResp<Any>>

    /**
     * 检测应用更新
     */
    @Headers("url_type:second")
    @GET("v1/site/check-app-update")
    fun checkAppUpdate(): Observable<DataResp<AppLatestInfo>>

    /**
     * 任务
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=home&a=getPkTask")
    fun getPkTask(@Field("arg_data") gameId: String): Observable<DataResp<GameInfoByPkEntity>>

    /**
     * 获取注册配置
     */
    @Headers("url_type:second")
    @GET("v1/site/register-setting")
    fun getRegisterSetting(): Observable<DataResp<InitConfigEntity>>

    /**
     * 记录当前打开时间
     */
    @Headers("url_type:second")
    @GET("v1/site/add-last-opentime")
    fun recordLastOpenTime(): Observable<DataResp<Any>>

    /**
     * 获取福利页弹窗
     */
    @Headers("url_type:second")
    @GET("v1/activity/get-welfare-popup")
    fun getWelfarePopup(): Observable<DataResp<DialogShowEntity>>

}
