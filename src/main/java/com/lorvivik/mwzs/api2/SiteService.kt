/*
 * Declares the Retrofit requests for the app's site-level HTTP calls: popups and dialogs, click,
 * download, error and channel statistics, update checks, configuration and reporting. Each method
 * only describes a request; Retrofit generates the implementation, and the returned RxJava
 * Observable sends it when subscribed, with every answer wrapped in DataResp. All methods except
 * reportGameStat, reportPackageStat and getPkTask carry the header url_type:second; those three
 * post to index.php query paths without it. Form methods send @Field values as a url-encoded body,
 * while GET methods put @Query values in the URL.
 */
package com.lorvivik.mwzs.api2

import com.lorvivik.mwzs.entity.AmountsEntity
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
import com.lorvivik.mwzs.entity.emu.EmulatorVersionEntity
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameNoticeEntity
import com.lorvivik.mwzs.entity.GameUpdateEntity
import com.lorvivik.mwzs.entity.ListPagerEntity
import com.lorvivik.mwzs.entity.PageEntity

/**
 * @Description    站点相关网络请求
 */
interface SiteService {
    /**
     * Seven Int position codes, 1 to 7, reachable as SiteService.POSITION_TOP and so on;
     * getPopupList and getFloatPopup take a plain Int positionType, so nothing here forces a value
     * from this set.
     */
    companion object {
        /**
         * Each const val is inlined into callers at compile time, so renumbering one means
         * recompiling every caller and changes the number sent wherever it is used.
         */
        const val POSITION_TOP = 1

        const val POSITION_BOTTOM = 2

        const val POSITION_MIDDLE = 3

        const val POSITION_SIDE = 4

        const val POSITION_POPUP = 5

        const val POSITION_BANNER = 6

        /**
         * The codes run without gaps from POSITION_TOP at 1 to this one at 7.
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

    /**
     * Posts a single form field, sign, which the caller must build because no signing happens in
     * this declaration; the answer is parsed only as Any.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/app-init")
    fun appInit(
            @Field("sign") sign: String
    ): Observable<DataResp<Any>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/bt-game-download-error-log")
    fun btGameDownloadErrorLog(
            @Field("id") id: String,
            @Field("error_info") errorInfo: String? = null,
            @Field("bt_channel_id") btChannelId: String
    ): Observable<DataResp<Any>>

    /**
     * The updates of the installed games (their packages as JSON); type "2" answers the game
     * list form.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/check-game-update")
    fun checkGameUpdate(
            @Field("local_apps") localApps: String
    ): Observable<DataResp<PageEntity<GameUpdateEntity>>>

    /**
     * Overload on the same path that also sends type. Its answer parses into a ListPagerEntity of
     * GameItemEntity rather than a PageEntity of GameUpdateEntity, so the caller chooses the
     * response shape by choosing the overload.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/check-game-update")
    fun checkGameUpdate(
            @Field("local_apps") localApps: String,
            @Field("type") type: String
    ): Observable<DataResp<ListPagerEntity<GameItemEntity>>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/dialog-click")
    fun dialogClick(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * dialogs, getDialogList and getDialogShowList all answer a list of DialogShowEntity from
     * different paths; this one requires type, while getDialogList lets it be null.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/dialogs")
    fun dialogs(
            @Field("type") type: Int
    ): Observable<DataResp<List<DialogShowEntity>>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/get-announce-updates")
    fun getAnnounceUpdates(
            @Field("page") page: Int,
            @Field("is_bt") isBT: Int,
            @Field("show_tip_tag") showTipTag: Int
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * checkAppUpdate, getAppLatestInfo and getLatestAppInfo use three different paths, yet all
     * parse into AppLatestInfo.
     */
    @Headers("url_type:second")
    @GET("v1/site/get-app-latest-info")
    fun getAppLatestInfo(): Observable<DataResp<AppLatestInfo>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/get-dialog-list")
    fun getDialogList(
            @Field("type") type: Int? = null
    ): Observable<DataResp<List<DialogShowEntity>>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/get-dialog-show-list")
    fun getDialogShowList(
            @Field("type") type: Int
    ): Observable<DataResp<List<DialogShowEntity>>>

    @Headers("url_type:second")
    @GET("v1/site/get-emu-version-list")
    fun getEmuVersionList(): Observable<DataResp<List<EmulatorVersionEntity>>>

    @Headers("url_type:second")
    @GET("v1/site/get-float-ad")
    fun getFloatAd(): Observable<DataResp<DialogShowEntity>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/get-float-dialog")
    fun getFloatDialog(
            @Field("type") type: Int? = null
    ): Observable<DataResp<DialogShowEntity>>

    @Headers("url_type:second")
    @GET("v1/game/message-notice-list")
    fun getGameNoticeList(
            @Query("game_id") gameId: String
    ): Observable<DataResp<ListPagerEntity<GameNoticeEntity>>>

    @Headers("url_type:second")
    @GET("v1/site/get-home-dialog")
    fun getHomeDialog(): Observable<DataResp<DialogShowEntity>>

    /**
     * Another route to InitConfigEntity, on a path other than register-setting, which
     * getRegisterSetting and initConfig share.
     */
    @Headers("url_type:second")
    @GET("v1/site/get-init-config")
    fun getInitConfig(): Observable<DataResp<InitConfigEntity>>

    @Headers("url_type:second")
    @GET("v1/site/get-latest-app-info")
    fun getLatestAppInfo(): Observable<DataResp<AppLatestInfo>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/get-other-version-list")
    fun getOtherVersionList(
            @Field("id") id: String
    ): Observable<DataResp<List<GameInfo.TitleUrlEntity>>>

    /**
     * getReportState (field rid) and getReportStatus (field get_game_id) both parse into a
     * String-to-Int map, and their paths differ by one word, so callers must take care which one
     * they pick.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/get-report-state")
    fun getReportState(
            @Field("rid") rid: String
    ): Observable<DataResp<Map<String, Int>>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/get-report-status")
    fun getReportStatus(
            @Field("get_game_id") getGameId: String
    ): Observable<DataResp<Map<String, Int>>>

    @Headers("url_type:second")
    @GET("v1/site/get-sign-dialog")
    fun getSignDialog(): Observable<DataResp<DialogShowEntity>>

    /**
     * requestAppList goes into the URL query string rather than a form body, so its whole content
     * becomes part of the request URL.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-platform-game")
    fun getUpdateGameList(
            @Query("request_app_list") requestAppList: String
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Posts one field named w and parses the answer like the one-argument checkGameUpdate, as a
     * PageEntity of GameUpdateEntity.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/get-update-list2")
    fun getUpdateList2(
            @Field("w") w: String
    ): Observable<DataResp<PageEntity<GameUpdateEntity>>>

    @Headers("url_type:second")
    @GET("v1/site/get-update-recommend-list")
    fun getUpdateRecommendList(): Observable<DataResp<List<GameItemEntity>>>

    /**
     * The same endpoint as getRegisterSetting.
     */
    @Headers("url_type:second")
    @GET("v1/site/register-setting")
    fun initConfig(): Observable<DataResp<InitConfigEntity>>

    /**
     * All three fields are required non-null Strings, unlike reportError, whose fullError may be
     * left out.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/report-apk-error")
    fun reportApkError(
            @Field("game_id") gameId: String,
            @Field("error_info") errorInfo: String,
            @Field("url") url: String
    ): Observable<DataResp<Any>>

    /**
     * Among the methods named report, this is the only one whose answer is typed, as an
     * AmountsEntity, rather than Any.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/report-download")
    fun reportDownload(
            @Field("game_id") gameId: String,
            @Field("statistic_type") statistic_type: String,
            @Field("game_type") gameType: String
    ): Observable<DataResp<AmountsEntity>>

    /**
     * fullError defaults to null and is then dropped from the form, so a short call sends only id
     * and error_msg.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/report-error")
    fun reportError(
            @Field("id") id: String,
            @Field("error_msg") errorMsg: String,
            @Field("full_error") fullError: String? = null
    ): Observable<DataResp<Any>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/report-inventory")
    fun reportInventory(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * None of the five String fields has a default, so every caller must supply all of them, trim
     * included.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/report-qu-or-cmt")
    fun reportQuOrCmt(
            @Field("content_id") contentId: String,
            @Field("cmt_id") cmtId: String,
            @Field("report_type") reportType: String,
            @Field("report_source") reportSource: String,
            @Field("trim") trim: String
    ): Observable<DataResp<Any>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/report-share")
    fun reportShare(
            @Field("id") id: String? = null
    ): Observable<DataResp<Any>>

    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/speedup/error-record")
    fun reportSpeedUpFailure(
            @Field("game_id") gameId: String,
            @Field("err_msg") errMsg: String
    ): Observable<DataResp<Any>>

    /**
     * The wire name is spelled chanel_params; changing that spelling would send a different field
     * name.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/stat-channel")
    fun statChannel(
            @Field("chanel_params") chanelParams: String
    ): Observable<DataResp<Any>>

    /**
     * The payload is one pre-built String in the to_json field; no conversion happens in this
     * declaration.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/stat-channel-game-install")
    fun statChannelGameInstall(
            @Field("to_json") toJson: String
    ): Observable<DataResp<Any>>

    /**
     * isCollect is posted as a String, not a Boolean, so the caller decides its text form.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/site/update-topic-state")
    fun updateTopicState(
            @Field("topic_id") topicId: String,
            @Field("is_collect") isCollect: String
    ): Observable<DataResp<Any>>
}
