/*
 * Declares the client's HTTP endpoints as a Retrofit service interface. Each abstract method pairs
 * an HTTP verb and a relative path with parameters that become form fields, query parameters or
 * multipart parts, and returns an RxJava Observable of the server's DataResp wrapper around the
 * expected payload. Retrofit builds the implementation, so all behaviour lives in the annotations
 * and in Kotlin default arguments, a few of which read AppSettings, DeviceInfo or UserManager each
 * time a call is made. Nearly every method carries a static url_type header, and several also
 * carry white:white. Many paths are reached by several methods with different parameter sets or
 * result types, so the Kotlin compiler picks the overload at each call site; no state is shared
 * between methods and no call order is required.
 */
package com.lorvivik.mwzs.api2

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.AmountsEntity
import com.lorvivik.mwzs.entity.BoxItemEntity
import com.lorvivik.mwzs.entity.BtGameMultiItemEntity
import com.lorvivik.mwzs.entity.CmtReplyEntity
import com.lorvivik.mwzs.entity.CommunityRecommendHeader
import com.lorvivik.mwzs.entity.CouponCenterRecommendEntity
import com.lorvivik.mwzs.entity.CouponEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.FindNavigationEntity
import com.lorvivik.mwzs.entity.FrgGameFilterTagEntity
import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import com.lorvivik.mwzs.entity.GameDetailToolEntity
import com.lorvivik.mwzs.entity.GameFilterTagEntity
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.GameQuCmtEntity
import com.lorvivik.mwzs.entity.GameQuEntity
import com.lorvivik.mwzs.entity.GameSimilarEntity
import com.lorvivik.mwzs.entity.TencentGameEntity
import com.lorvivik.mwzs.entity.GameTopicEntity
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.GameUpdateEntity
import com.lorvivik.mwzs.entity.GoodGameEntity
import com.lorvivik.mwzs.entity.HeartbeatEntity
import com.lorvivik.mwzs.entity.HomeBTEntity
import com.lorvivik.mwzs.entity.HomeBannerEntity
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.MWAdEntity
import com.lorvivik.mwzs.entity.MainCateEntity
import com.lorvivik.mwzs.entity.MainCommunityTopicEntity
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.entity.MainHomeTabEntity
import com.lorvivik.mwzs.entity.MakerEntity
import com.lorvivik.mwzs.entity.MineGameCmtEntity
import com.lorvivik.mwzs.entity.MineGameCmtReplyEntity
import com.lorvivik.mwzs.entity.MoTanHomeEntity
import com.lorvivik.mwzs.entity.ModGameItemEntity
import com.lorvivik.mwzs.entity.MopanEntity
import com.lorvivik.mwzs.entity.MySpeedUpExpireTimeEntity
import com.lorvivik.mwzs.entity.NewsSquareEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.PayOrderEntity
import com.lorvivik.mwzs.entity.PostActivityEntity
import com.lorvivik.mwzs.entity.RecommendWallBannerEntity
import com.lorvivik.mwzs.entity.ResourceTopicEntity
import com.lorvivik.mwzs.entity.SearchAllAndTagEntity
import com.lorvivik.mwzs.entity.SearchResultEntity
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.entity.ShareEntity
import com.lorvivik.mwzs.entity.SpecialTopicEntity
import com.lorvivik.mwzs.entity.SpecialTopicTypeEntity
import com.lorvivik.mwzs.entity.SpeedUpBuyDetailEntity
import com.lorvivik.mwzs.entity.SpeedUpTagEntity
import com.lorvivik.mwzs.entity.SpeedUpTaskEntity
import com.lorvivik.mwzs.entity.SpeedUpTaskPageEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.TestSpeedEntity
import com.lorvivik.mwzs.entity.ToolboxContentEntity
import com.lorvivik.mwzs.entity.TopicEntity
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.entity.UpMasterRankEntity
import com.lorvivik.mwzs.entity.UpOrUserEntity
import com.lorvivik.mwzs.entity.UserTopicDynamicCmtEntity
import com.lorvivik.mwzs.entity.UserTopicDynamicCmtReplyEntity
import com.lorvivik.mwzs.entity.VideoEntity
import com.lorvivik.mwzs.entity.YYGameEntity
import com.lorvivik.mwzs.entity.emu.EmulatorVersionEntity
import com.lorvivik.mwzs.entity.game.GameCmtHeadEntity
import com.lorvivik.mwzs.entity.inventory.CollectInventoryEntity
import com.lorvivik.mwzs.entity.inventory.CoverEntity
import com.lorvivik.mwzs.entity.inventory.CreateInventoryTopEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity
import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity
import com.lorvivik.mwzs.entity.inventory.InventoryEntity
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.entity.inventory.InventoryHeaderEntity
import com.lorvivik.mwzs.entity.permission.GameDetailPermissionEntity
import com.lorvivik.mwzs.entity.rank.MainRankTabEntity
import com.lorvivik.mwzs.utils.sp.AppSettings
import com.lorvivik.mwzs.utils.DeviceInfo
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
import retrofit2.http.Url
import com.lorvivik.mwzs.entity.event.DownloadErrorData
import com.lorvivik.mwzs.entity.GameMultiItemEntity2
import com.lorvivik.mwzs.entity.GameShareInfo
import com.lorvivik.game2333.entity.IndexEntity
import com.lorvivik.mwzs.entity.ListPagerEntity
import com.lorvivik.mwzs.entity.SearchInitEntity

/**
 * Retrofit implements this interface through a dynamic proxy, so every member except the companion
 * constants must be an annotated request method. Kotlin default values here are applied at the
 * Kotlin call site, so Java callers do not see those parameters as optional.
 */
interface GameApi {
    /**
     * 首页列表
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getGameList(
            @Field("page") page: Int = 1,
            @Field("tag_id") tagId: String = "0",
            @Field("game_type") gameType: String = "0",
            @Field("sort_type") sortType: String = "2",
            @Field("is_discount") isDiscount: String = "0"
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /** The tag filter page's list (GameTagFilterActivity, position "2"): filtered by position, tag, mode, size and state. */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getGameList(
            @Field("page") page: Int,
            @Field("position_type") positionType: String,
            @Field("tag_id") tagId: String,
            @Field("filter_mode") filterMode: Int,
            @Field("size_type") sizeType: Int,
            @Field("state_type") stateType: Int
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /** The filter list of a game category (ui/home/mod GameFilterListFragment): four filter ids, type and discount. */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getGameList(
            @Field("page") page: Int,
            @Field("first_filter_id") firstFilterId: Int,
            @Field("sort_type") sortType: String,
            @Field("second_filter_id") secondFilterId: Int,
            @Field("third_filter_id") thirdFilterId: Int,
            @Field("attr") attr: Int,
            @Field("game_type") gameType: String,
            @Field("is_discount") isDiscount: String
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /** The games of a home "frag" block with its filter choices (GameFrgFilterListFragment). */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getGameList(
            @Field("page") page: Int,
            @Field("frag_id") fragId: String,
            @Field("tag_id") tagId: String,
            @Field("sort_order") sortOrder: String,
            @Field("genre_id") genreId: Int,
            @Field("year_id") yearId: Int,
            @Field("sort_id") sortId: Int,
            @Field("cate_id") cateId: Int,
            @Field("main_flag") mainFlag: Int = 0
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * 魔改版游戏列表
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getModGameList(
            @Field("page") page: Int = 1,
            @Field("tag_id") tagId: String = "0",
            @Field("net_type") netType: Int = 2,
            @Field("sort_type") sortType: String = "2",
            @Field("language") language: Int = 0,
            @Field("version_type") versionType: Int = 0,
            @Field("game_type") gameType: String = "1",
            @Field("size_type") sizeType: Int = 0,
            @Field("is_discount") isDiscount: String = "0",
            @Field("status_type") statusType: Int = 0
    ): Observable<DataResp<PageEntity<ModGameItemEntity>>>

    /**
     * Posts to the same game-list path as getGameList, with every filter defaulted so a bare call
     * sends page 1, tag "0" and sort_type "2". net_type defaults to 0 here while getModGameList
     * defaults it to 2, and rows are parsed as BtGameMultiItemEntity.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getBtMultiGameList(
            @Field("page") page: Int = 1,
            @Field("tag_id") tagId: String = "0",
            @Field("game_type") gameType: String = "0",
            @Field("sort_type") sortType: String = "2",
            @Field("net_type") netType: Int = 0,
            @Field("language") language: Int = 0,
            @Field("version_type") versionType: Int = 0,
            @Field("size_type") sizeType: Int = 0,
            @Field("is_discount") isDiscount: String = "0",
            @Field("status_type") statusType: Int = 0
    ): Observable<DataResp<PageEntity<BtGameMultiItemEntity>>>

    /**
     * 模拟器游戏列表
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getEmulatorGameList(
            @Field("page") page: Int = 1,
            @Field("tag_id") tagId: String = "0",
            @Field("game_type") gameType: String = "12",
            @Field("sort_type") sortType: String = "2",
            @Field("is_discount") isDiscount: String = "0",
            @Field("simulator_type") simulatorType: Int
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * 辅助游戏列表
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getAssitGameList(
            @Field("page") page: Int = 1,
            @Field("tag_id") tagId: String = "0",
            @Field("game_type") gameType: String = "1",
            @Field("sort_type") sortType: String = "2"
    ): Observable<DataResp<PageEntity<MopanEntity>>>

    /**
     * Tag game list with net_type typed as a String defaulting to "0"; getTagGameList posts to the
     * same path with net_type as an Int defaulting to 2, so the two send different values when the
     * caller leaves it out.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/tag-game-list")
    fun getGameCateList(
            @Field("page") page: Int = 1,
            @Field("tag_id") tagId: String = "0",
            @Field("net_type") netType: String = "0",
            @Field("sort_type") sortType: String = "2"
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * fragment游戏列表
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/frag/frag-game-list")
    fun getFragGameList(
            @Field("page") page: Int = 1,
            @Field("frag_id") fragId: String,
            @Field("tag_id") tagId: String = "0",
            @Field("sort_type") sortType: String = "0",
            @Field("net_type") netType: Int = 0,
            @Field("language") language: Int = 0,
            @Field("size_type") sizeType: Int = 0,
            @Field("status_type") statusType: Int = 0,
            @Field("game_type") gameType: Int = 0,
            @Field("is_bt_appoint") isBtAppoint: Int = 0

    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * 搜索
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/search")
    fun search(
            @Field("page") page: Int = 1,
            @Field("q") q: String,
            @Field("game_type") gameType: String = "0",
            @Field("type") type: String = "0",
            @Field("is_platform_pay") isPlatformPay: String = "0",
            @Field("page_size") pageSize: Int = 20
    ): Observable<DataResp<SearchResultEntity>>

    /**
     * 搜索热词（关键词）
     */
    @Headers("url_type:encrypt")
    @GET("v1/game/search-init-hot")
    fun getSearchHotWords(): Observable<DataResp<SearchAllAndTagEntity>>

    /**
     * Page-only form of the search-init list; page has no default, so every caller chooses the
     * page, and rows come back as GameItemEntity pages.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/search-init")
    fun getSearchInitList(@Field("page") page: Int): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Parameterless GET whose payload is a bare list of strings rather than a page; it is one of
     * the few reads that also sends the white:white header.
     */
    @Headers("url_type:encrypt", "white:white")
    @GET("v1/game/search-box")
    fun getSearchBox(): Observable<DataResp<List<String>>>


    /**
     * 搜索没有结果时，提交搜索的关键字
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/more-game-report")
    fun submitSearchMoreGame(
            @Field("name") name: String,
            @Field("ym_token") ymToken: String = AppSettings.umDeviceToken,
            @Field("belong_type") belongType: String = "0"
    ): Observable<DataResp<Any>>

    /**
     * 游戏详情
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/detail")
    fun getGameDetail(
            @Field("id") id: String
    ): Observable<DataResp<GameInfo>>

    /**
     * 获取游戏礼包广告图
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/get-poster-by-game")
    fun getGameDetailGiftBanner(
            @Field("game_id") gameId: String,
            @Field("game_type") gameType: Int? = 0,
            @Field("space_id") spaceId: String = "1018"
    ): Observable<DataResp<List<HomeBannerEntity>>>

    /**
     * One of three methods on frag/frag-position that differ only in their position_type default:
     * "6" here, "8" in getWindVaneFragList and "7" in getMainHomeRecommendFragList. All three
     * parse GameSimilarEntity.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/frag/frag-position")
    fun getMpResourceDetailFragList(
            @Field("position_type") positionType: String = "6"
    ): Observable<DataResp<GameSimilarEntity>>

    /**
     * @param gameId
     * @return
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/many-versions-list")
    fun getManyVersionsList(
            @Field("id") gameId: String
    ): Observable<DataResp<List<GameInfo.TitleUrlEntity>>>

    /**
     *搜索打标
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/game-word-search")
    fun searchWord(
            @Field("q") q: String
    ): Observable<DataResp<Any>>

    @Headers("url_type:encrypt")
    @Multipart
    @POST("v1/game/game-report")
    fun createGameReport(@PartMap params: LinkedHashMap<String, RequestBody>): Observable<DataResp<Any>>

    /**
     * 举报判断反馈是否已存在
     */
    @Headers("url_type:second")
    @GET("v1/report/is-game-report")
    fun isGameReported(
            @Query("game_id") gameId: String
    ): Observable<DataResp<Map<String, Int>>>


    /**
     * 举报判断资源是否已存在
     */
    @Headers("url_type:second")
    @GET("v1/report/is-resource-report")
    fun isResourceReported(
            @Query("rid") rid: String
    ): Observable<DataResp<Map<String, Int>>>


    /**
     * @param page
     * @param commentId
     * @param sort
     * @return
     */
    @Headers("url_type:second")
    @GET("v1/comment/comment-reply-list")
    fun getGameCmtReplyList(
            @Query("page") page: Int = 1,
            @Query("comment_id") commentId: String,
            @Query("sort") sort: String = "1"
    ): Observable<DataResp<PageEntity<GameCmtReplyEntity>>>

    /**
     * 获取游戏权限
     *
     * @param gameId
     * @param gameType
     * @return
     */
    @Headers("url_type:second")
    @GET("/v1/game/get-app-permissions")
    fun getAppPermissions(
            @Query("game_id") gameId: String,
            @Query("source_type") gameType: String
    ): Observable<DataResp<List<GameDetailPermissionEntity>>>

    /**
     * @param gameId    游戏ID
     * @param gameType 游戏类型
     * @param postId    圈子ID
     * @return
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/get-detail-tool-data")
    fun getGameDetailTools(
            @Field("game_id") gameId: String,
            @Field("game_type") gameType: Int? = 0,
            @Field("topic_id") postId:String): Observable<DataResp<GameDetailToolEntity>>

    /**
     * Header block of a game's comment page, fetched by game id alone; the comments themselves
     * come page by page from getGameCmtList.
     */
    @Headers("url_type:second")
    @GET("v1/comment/game-comment-top")
    fun getGameCmtTop(@Query("game_id") gameId: String): Observable<DataResp<GameCmtHeadEntity>>

    /**
     * Parameterless GET for the coupon recommendation block; the paged list behind it comes from
     * getVoucherPositionList.
     */
    @Headers("url_type:encrypt")
    @GET("v1/game/voucher-position")
    fun getVoucherPosition(): Observable<DataResp<CouponCenterRecommendEntity>>

    /**
     * Coupons of one game keyed by its SDK game id, not by the id getGameDetail takes. The result
     * is a plain list, so there is no page to advance; getCouponList posts the same field to
     * another path.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-voucher-list")
    fun getGameCoupons(@Field("sdk_game_id") sdkGameId: String): Observable<DataResp<List<CouponEntity>>>


    /**
     * 主播排行榜
     *
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/rank-list-by-type-redis")
    fun getUpMainRankList(@Field("page") page: Int = 1, @Field("type") type: String = "7"): Observable<DataResp<PageEntity<UpMasterRankEntity>>>

    /**
     * Tag page for one game type; getTagList sends the identical request under another name, so a
     * change to this endpoint has to be made in both.
     */
    @Headers("url_type:second")
    @GET("v1/game/type-tag-list")
    fun getTypeTagList(
        @Query("game_type") gameType: String
    ): Observable<DataResp<PageEntity<TagEntity>>>

    /** The same list under the name the tag filters call it (game type, e.g. "8" mopan resources, "2" BT games). */
    @Headers("url_type:second")
    @GET("v1/game/type-tag-list")
    fun getTagList(
        @Query("game_type") gameType: String
    ): Observable<DataResp<PageEntity<TagEntity>>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, whereas paths without a slash are appended to it. getTestSpeedList
     * uses the same absolute path.
     */
    @Headers("url_type:second")
    @GET("/v1/game/speed-test-list")
    fun getSpeedTestList(): Observable<DataResp<List<TestSpeedEntity>>>

    /**
     * 攻略分享
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/special/share")
    fun shareSpecial(
        @Field("special_id") specialId: String
    ): Observable<DataResp<Any>>

    /**
     * Share statistic for a topic: both id and type are required, and the payload is untyped
     * because nothing is parsed from it.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/topic/stat-share")
    fun statSpecialShare(
        @Field("id") id: String,
        @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * The wire name is "pageSize" in camel case, unlike "page_size" in search. first_refresh_time
     * is read from AppSettings on every call, so it reflects whatever timestamp is stored
     * at that moment.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/new-game-list")
    fun getTodayNewGameList(
            @Field("page") page: Int = 1,
            @Field("pageSize") pageSize: Int = 15,
            @Field("sort_type") sortType: String = "1",
            @Field("need_video") needVideo: Int = 0,
            @Field("need_cover_pic") needCoverPic: Int = 0,
            @Field("first_refresh_time") firstRefreshTime: String = AppSettings.todayNewGameRefreshTimeStamp
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Same frag-position request with position_type "8"; is_refresh defaults to 0, so a plain call
     * always sends 0 and callers must pass another value to send anything else.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/frag/frag-position")
    fun getWindVaneFragList(
            @Field("position_type") positionType: String="8",
            @Field("is_refresh") refresh: Int= 0
    ): Observable<DataResp<GameSimilarEntity>>

    /**
     * android_id defaults to DeviceInfo.androidId, evaluated on each call when the caller
     * passes nothing.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/install-statistics")
    fun statisticsInstall(
            @Field("game_id") gameId: String,
            @Field("action_type") actionType: Int,
            @Field("game_type") gameType: String,
            @Field("android_id") androidId:String = DeviceInfo.androidId
    ):Observable<DataResp<AmountsEntity>>

    /**
     * Identical in path and field to setMsgInvisible; both post a single target_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/message-board/invisible-board")
    fun hideMsgBoard(@Field("target_id") targetId: String): Observable<DataResp<Any>>

    /**
     * Posts one game id to speedup/add-record; the read side of the speed-up history is
     * getMySpeedUpRecords on speedup/my-records-list.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/speedup/add-record")
    fun addSpeedUpRecord(@Field("game_id") gameId: String): Observable<DataResp<Any>>

    /**
     * Multipart post creation with the encrypt and white:white headers; createTopicPost reaches
     * the same path with only url_type:second and a Map part map.
     */
    @Headers("url_type:encrypt", "white:white")
    @Multipart
    @POST("v1/topic/create-active")
    fun createPost(@PartMap params: LinkedHashMap<String, RequestBody>): Observable<DataResp<Any>>

    /**
     * All five fields are required strings with no defaults, so every caller supplies the content
     * id, its type, the owner's member id, the report type and its extra value. An empty string is
     * still sent as an empty field, not left out.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/report/create")
    fun createReport(
            @Field("content_id") contentId: String,
            @Field("content_type") contentType: String,
            @Field("content_member_id") contentMemberId: String,
            @Field("type") type: String,
            @Field("type_ext") typeExt: String
    ): Observable<DataResp<Any>>

    /**
     * Read served over a POST form: target_member_id chooses whose zone replies are listed and
     * page defaults to 1.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/zone-reply-list")
    fun getUserTopicCmtReplyList(
            @Field("page") page: Int = 1,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<UserTopicDynamicCmtReplyEntity>>>

    /**
     * Parameterless read parsed as GoodGameEntity; goodGame reads a different path into the same
     * type.
     */
    @Headers("url_type:second")
    @GET("v1/game/game-wind-vane")
    fun getGameWindVane(): Observable<DataResp<GoodGameEntity>>

    /**
     * reply_id defaults to "0" when the caller gives none; content and comment_id are always
     * required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/create-comment-reply")
    fun createInventoryCmtReply(
            @Field("comment_id") commentId: String,
            @Field("content") content: String,
            @Field("reply_id") replyId: String = "0"
    ): Observable<DataResp<Any>>

    /**
     * Same path and result type as getSpeedUpExpireTime.
     */
    @Headers("url_type:second")
    @GET("v1/speedup/my-expire-time")
    fun getMySpeedUpExpireTime(): Observable<DataResp<MySpeedUpExpireTimeEntity>>

    /**
     * Paged list of covers from algame/official-cover, page 1 by default.
     */
    @Headers("url_type:second")
    @GET("v1/algame/official-cover")
    fun getCovers(@Query("page") page: Int = 1): Observable<DataResp<PageEntity<CoverEntity>>>

    /**
     * Both type and activity_id are required and the payload is untyped.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/activity/send-complete-task")
    fun sendCompleteTask(
            @Field("type") type: Int,
            @Field("activity_id") activityId: String
    ): Observable<DataResp<Any>>

    /**
     * Home tab list with the encrypt and white:white headers. getRankTabList requests the same
     * path with no headers at all and parses it as MainRankTabEntity, while getMainHomeTabs reads
     * another path into MainHomeTabEntity.
     */
    @Headers("url_type:encrypt", "white:white")
    @GET("v1/common/home-tab-list")
    fun getHomeTabList(): Observable<DataResp<List<MainHomeTabEntity>>>

    /**
     * Multipart counterpart of createPostCmt on the same path, for comments that carry image parts
     * beside the text fields.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/topic/create-comment")
    fun createPostCmtWithImages(@PartMap params: LinkedHashMap<String, RequestBody>): Observable<DataResp<Any>>

    /**
     * Posts a moment id and an operate value; followMoment, followQu and unfollowMoment send
     * exactly the same request, so the operate value, not the method name, decides what the server
     * receives.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/moment-attention")
    fun attentionMoment(
            @Field("moment_id") momentId: String,
            @Field("operate") operate: String
    ): Observable<DataResp<Any>>

    /**
     * Parameterless read parsed as HeartbeatEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/rand-like-game")
    fun getRandomLikeGame(): Observable<DataResp<HeartbeatEntity>>

    /**
     * Absolute path: the leading slash resolves from the host root, dropping any path segment of
     * the base URL, unlike the relative paths around it.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("/v1/topic/invisible-active")
    fun hidePost(@Field("active_id") activeId: String): Observable<DataResp<Any>>

    /**
     * All three query values are required; sort is a String here while getMomentCmtReplyList takes
     * an Int. getQuCmtList reads the same path but names the moment parameter id instead of
     * moment_id.
     */
    @Headers("url_type:second")
    @GET("v1/moment/moment-comment-list")
    fun getMomentCmtList(
            @Query("moment_id") momentId: String,
            @Query("page") page: Int,
            @Query("sort") sort: String
    ): Observable<DataResp<PageEntity<GameQuCmtEntity>>>

    /**
     * Click statistic sent as a GET with the popup id in the query string.
     */
    @Headers("url_type:second")
    @GET("v1/notice/popup-click")
    fun clickPopup(@Query("id") id: String): Observable<DataResp<Any>>

    /**
     * Deprecated, so Kotlin callers get a compile warning; getMyCollectInventoryList is the same
     * request and carries the same deprecation.
     */
    @Deprecated(message = "\u6211\u7684\u6536\u85cf\u6a21\u5757\u5df2\u79fb\u9664")
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/algame/collect-algame-list")
    fun getCollectInventoryList(@Field("page") page: Int): Observable<DataResp<PageEntity<InventoryGameEntity>>>

    /**
     * Parameterless read into FindNavigationEntity; findNavigation reads a different path into the
     * same type.
     */
    @Headers("url_type:second")
    @GET("v1/game/find-page")
    fun getFindPage(): Observable<DataResp<FindNavigationEntity>>

    /**
     * Paged recommended posts, page 1 by default.
     */
    @Headers("url_type:second")
    @GET("v1/topic/recommend-active-list")
    fun getCommunityRecommendPostList(@Query("page") page: Int = 1): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Hides a game comment by target id and a String target_type; hideInventoryCmt and hidePostCmt
     * post the same two fields to the algame and topic paths.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/invisible-comment")
    fun hideGameCmt(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: String
    ): Observable<DataResp<Any>>

    /**
     * Comments of one inventory list; page defaults to 1 and algame_list_id is required.
     * getCmtList reads the same path with other parameter names.
     */
    @Headers("url_type:second")
    @GET("v1/algame/comment-list")
    fun getInventoryCmtList(
            @Query("page") page: Int = 1,
            @Query("algame_list_id") algameListId: String
    ): Observable<DataResp<PageEntity<InventoryCmtEntity>>>

    /**
     * Share statistic for one post id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/share-active")
    fun sharePost(@Field("target_id") targetId: String): Observable<DataResp<Any>>

    /**
     * Both page and sort are required, with sort sent as a String.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/algame/my-algame-list")
    fun getMyInventoryList(
            @Field("page") page: Int,
            @Field("sort") sort: String
    ): Observable<DataResp<PageEntity<InventoryGameEntity>>>

    /**
     * package_list is a single string, so the caller must serialize the package list before the
     * call; type defaults to 0. getUpdateList posts the same field pair to update-package.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/check-package")
    fun checkPackage(
            @Field("package_list") packageList: String,
            @Field("type") type: Int = 0
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Text-only form of topic/create-comment; is_display is a required Int with no default.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/create-comment")
    fun createPostCmt(
            @Field("topic_id") topicId: String,
            @Field("active_id") activeId: String,
            @Field("content") content: String,
            @Field("is_display") isDisplay: Int
    ): Observable<DataResp<Any>>

    /**
     * Multipart moment comment; the part names come entirely from the caller's map keys.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/moment/create-comment")
    fun createMomentCmt(@PartMap params: LinkedHashMap<String, RequestBody>): Observable<DataResp<Any>>

    /**
     * Both page and sort default to 1; the board id and the member id are required.
     */
    @Headers("url_type:second")
    @GET("v1/message-board/reply-list")
    fun msgDetailReplyList(
            @Query("message_board_id") messageBoardId: String,
            @Query("reply_member_id") replyMemberId: String,
            @Query("page") page: Int = 1,
            @Query("sort") sort: Int = 1
    ): Observable<DataResp<PageEntity<TopicPostCmtReplyEntity>>>

    /**
     * Single message board entry parsed as TopicPostCmtEntity, the type the board lists also use.
     */
    @Headers("url_type:second")
    @GET("v1/message-board/info")
    fun getMsgBoardDetail(@Query("message_board_id") messageBoardId: String): Observable<DataResp<TopicPostCmtEntity>>

    /**
     * Paged list behind getVoucherPosition; page has no default.
     */
    @Headers("url_type:encrypt")
    @GET("v1/game/voucher-position-list")
    fun getVoucherPositionList(@Query("page") page: Int): Observable<DataResp<PageEntity<CouponEntity>>>

    /**
     * Operator deletion of an inventory comment by target id and String type; deleteInventoryCmt
     * is the owner's single-field form.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/del-comment-by-operator")
    fun deleteInventoryCmtByOperator(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: String
    ): Observable<DataResp<Any>>

    /**
     * Share statistic for one video id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/video-share")
    fun shareVideo(@Field("video_id") videoId: String): Observable<DataResp<Any>>

    /**
     * Multipart game comment with the encrypt header; its answer is parsed as SensitiveEntity
     * rather than Any, unlike most write calls.
     */
    @Headers("url_type:encrypt")
    @Multipart
    @POST("v1/comment/create-comment")
    fun createGameCmt(@PartMap params: LinkedHashMap<String, RequestBody>): Observable<DataResp<SensitiveEntity>>

    /**
     * Same path and field as deleteCmt.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/del-comment")
    fun deletePostCmt(@Field("comment_id") commentId: String): Observable<DataResp<Any>>

    /**
     * Operator deletion on the topic path; the comment and algame paths have matching methods with
     * the same two fields.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/del-comment-by-operator")
    fun deletePostCmtByOperator(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: String
    ): Observable<DataResp<Any>>

    /**
     * Paged appointment list, page 1 by default. getMyYYGameList is identical, and getYyGameList
     * and getYYGameList also post to appointment/list with other fields.
     */
    @Headers("url_type:encrypt", "white:white")
    @FormUrlEncoded
    @POST("v1/appointment/list")
    fun getYyGamePageList(@Field("page") page: Int = 1): Observable<DataResp<PageEntity<YYGameEntity>>>

    /**
     * exclude_ids is one string, so several ids have to be combined into it by the caller.
     * getCommentList and getRecommendWallList read the same path but send refresh and comment_ids
     * instead of is_refresh and exclude_ids.
     */
    @Headers("url_type:second")
    @GET("v1/comment/al-comment-list")
    fun getRecommendList(
            @Query("page") page: Int = 1,
            @Query("is_refresh") isRefresh: Int,
            @Query("exclude_ids") excludeIds: String
    ): Observable<DataResp<PageEntity<GameCmtEntity>>>

    /**
     * Operator deletion by algame_list_id; operatorDeleteInventory posts to the same path but
     * names the field id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/del-algame-by-operator")
    fun deleteInventoryByOperator(@Field("algame_list_id") algameListId: String): Observable<DataResp<Any>>

    /**
     * Tab definitions arrive as a list of string maps, so their keys are not checked by the
     * compiler.
     */
    @Headers("url_type:encrypt")
    @GET("v1/common/simulator-tab")
    fun getSimulatorTab(): Observable<DataResp<List<Map<String, String>>>>

    /**
     * Activity posts of one game; getCommunityPostActivityList and getPostActivityList read the
     * same path with other query names.
     */
    @Headers("url_type:second")
    @GET("v1/topic/activity-active-list")
    fun getGameGiftTabPostList(
            @Query("game_id") gameId: String,
            @Query("page") page: Int = 1
    ): Observable<DataResp<PageEntity<PostActivityEntity>>>

    /**
     * Appointment list with every filter defaulted (sort "1", tag "0", the rest 0);
     * getTodayYyNewGameList posts to the same path with only page and sort.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/appointment/appointment-list")
    fun getNewGameYyList(
            @Field("page") page: Int = 1,
            @Field("sort_type") sortType: String = "1",
            @Field("tag_id") tagId: String = "0",
            @Field("language") language: Int = 0,
            @Field("size_type") sizeType: Int = 0,
            @Field("status_type") statusType: Int = 0,
            @Field("is_bt_appoint") isBtAppoint: Int = 0
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Reads special/detail into TopicEntity. getResourceTopicDetail sends the same query and
     * parses ResourceTopicEntity, and getTopicDetail uses topic_id instead of special_id.
     */
    @Headers("url_type:second")
    @GET("v1/special/detail")
    fun getSpecialDetail(@Query("special_id") specialId: String): Observable<DataResp<TopicEntity>>

    /**
     * Paged BT list of the day, page 1 by default, parsed as GameItemEntity.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/bt-game/bt-today-game")
    fun getHomeBTTodayNewGameList(@Field("page") page: Int = 1): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Operator deletion of a game comment by target id and String type.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/del-comment-by-operator")
    fun deleteGameCmtByOperator(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: String
    ): Observable<DataResp<Any>>

    /**
     * target_type and operate are required Ints; praiseReply is the same request under another
     * name.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/praise")
    fun praiseInventory(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: Int,
            @Field("operate") operate: Int
    ): Observable<DataResp<Any>>

    /**
     * Multipart counterpart of createInventoryCmt on algame/create-comment.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/algame/create-comment")
    fun createInventoryCmtWithImages(@PartMap params: LinkedHashMap<String, RequestBody>): Observable<DataResp<Any>>

    /**
     * Post comments by active_id with page 1 by default; getPostCmtList reads the same path but
     * sends cmt_page and post_id.
     */
    @Headers("url_type:second")
    @GET("v1/topic/active-comment-list")
    fun getGamePostCmtList(
            @Query("page") page: Int = 1,
            @Query("active_id") activeId: String
    ): Observable<DataResp<PageEntity<TopicPostCmtEntity>>>

    /**
     * Operator deletion of one post.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/del-active-by-operator")
    fun deletePostByOperator(@Field("active_id") activeId: String): Observable<DataResp<Any>>

    /**
     * Owner deletion of a game comment by id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/del-comment")
    fun deleteGameCmt(@Field("comment_id") commentId: String): Observable<DataResp<Any>>

    /**
     * All five fields are required strings. addCmtReply posts to the same path with action_type
     * defaulting to "13", so its callers may leave that field out.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/create-comment-reply")
    fun createGameCmtReply(
            @Field("comment_id") commentId: String,
            @Field("content") content: String,
            @Field("reply_id") replyId: String,
            @Field("is_display") isDisplay: String,
            @Field("action_type") actionType: String
    ): Observable<DataResp<SensitiveEntity>>

    /**
     * target_id defaults to "0" but is followed by the required is_display, so a Kotlin caller
     * that skips target_id must pass isDisplay by name; a positional third Int would not compile
     * against the String parameter.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/message-board/create-message")
    fun writeMessage(
            @Field("reply_member_id") replyMemberId: String,
            @Field("content") content: String,
            @Field("target_id") targetId: String = "0",
            @Field("is_display") isDisplay: Int
    ): Observable<DataResp<Any>>

    /**
     * Deletes one inventory reply by id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/del-reply")
    fun deleteInventoryReply(@Field("reply_id") replyId: String): Observable<DataResp<Any>>

    /**
     * Owner deletion of one post.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/del-active")
    fun deletePost(@Field("active_id") activeId: String): Observable<DataResp<Any>>

    /**
     * Same request as deleteMyInventory.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/del-algame-list")
    fun deleteInventory(@Field("algame_list_id") algameListId: String): Observable<DataResp<Any>>

    /**
     * Operator deletion of a board entry.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/message-board/del-by-operator")
    fun deleteMsgBoardByOperator(@Field("target_id") targetId: String): Observable<DataResp<Any>>

    /**
     * target_type and operate both default to 1, the values of TYPE_POST and OPERATE_ADD in the
     * companion. like(String, Int, Int) posts the same fields to this path, and likeGame uses the
     * path with other field names.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/praise")
    fun likeGameTopic(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: Int = 1,
            @Field("operate") operate: Int = 1
    ): Observable<DataResp<Any>>

    /**
     * Multipart inventory creation with the encrypt header; like createGameCmt, its answer is
     * parsed as SensitiveEntity.
     */
    @Headers("url_type:encrypt")
    @Multipart
    @POST("v1/algame/create-game-list")
    fun createInventory(@PartMap params: LinkedHashMap<String, RequestBody>): Observable<DataResp<SensitiveEntity>>

    /**
     * Paged resources of one frag id, parsed as MPEntity.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/frag/frag-resource-list")
    fun getFragResourceList(
            @Field("page") page: Int = 1,
            @Field("frag_id") fragId: String
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * Despite its name this reads special/list, page 1 by default.
     */
    @Headers("url_type:second")
    @GET("v1/special/list")
    fun getCollectTopicList(@Query("page") page: Int = 1): Observable<DataResp<PageEntity<TopicEntity>>>

    /**
     * target_name defaults to an empty string, which is still sent as an empty field.
     * getIncludeInventoryList posts to the same path but parses a page, and
     * getGameInventoryListUser sends similar filters as a GET to algame/refresh-list.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/algame/algame-list")
    fun getGameInventoryList(
            @Field("page") page: Int,
            @Field("special_page") specialPage: Int,
            @Field("sort") sort: Int,
            @Field("tag_id") tagId: String,
            @Field("need_special") needSpecial: Int,
            @Field("target_name") targetName: String = ""
    ): Observable<DataResp<InventoryEntity>>

    /**
     * page and sort default to 1 while reply_member_id is required; getMsgBoard sends the same
     * query with no defaults.
     */
    @Headers("url_type:second")
    @GET("v1/message-board/index")
    fun getMsgBoardList(
            @Query("page") page: Int = 1,
            @Query("sort") sort: Int = 1,
            @Query("reply_member_id") replyMemberId: String
    ): Observable<DataResp<PageEntity<TopicPostCmtEntity>>>

    /**
     * Parameterless tab list for rankings.
     */
    @Headers("url_type:encrypt")
    @GET("v1/game/rank-nav")
    fun getRankNav(): Observable<DataResp<List<MainRankTabEntity>>>

    /**
     * Read statistic for one toolbox entry.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/topic/stat-toolcase-read")
    fun statToolboxRead(@Field("tool_id") toolId: String): Observable<DataResp<Any>>

    /**
     * Share statistic for one inventory list.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/share-algame")
    fun shareInventory(@Field("target_id") targetId: String): Observable<DataResp<Any>>

    /**
     * Appointment list with its filters defaulted; sort_type is "1" unless given.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/appointment/appoint-first-list")
    fun getGameAnnounceExpList(
            @Field("page") page: Int = 1,
            @Field("sort_type") sortType: String = "1",
            @Field("language") language: Int = 0,
            @Field("size_type") sizeType: Int = 0,
            @Field("is_bt_appoint") isBtAppoint: Int = 0
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Parameterless header block of the community recommendations.
     */
    @Headers("url_type:second")
    @GET("v1/topic/recommend-top")
    fun getCommunityRecommendHeader(): Observable<DataResp<CommunityRecommendHeader>>

    /**
     * Both is_bt_appoint and is_today_after default to 0.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/appointment/appoint-day-list")
    fun getGameAnnounceUpdateList(
            @Field("page") page: Int = 1,
            @Field("is_bt_appoint") isBtAppoint: Int = 0,
            @Field("is_today_after") isTodayAfter: Int = 0
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * is_notice has no default and comes after the defaulted sort and need_game, so callers that
     * skip those two must name isNotice.
     */
    @Headers("url_type:second")
    @GET("v1/topic/active-list")
    fun getCommunityNews(
            @Query("page") page: Int,
            @Query("sort") sort: Int = 2,
            @Query("need_game") needGame: Int = 1,
            @Query("is_notice") isNotice: String
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Toolbox index parsed as ToolboxContentEntity; toolcase reads another path into the same
     * type.
     */
    @Headers("url_type:encrypt")
    @GET("v1/topic/toolcase-index")
    fun getToolboxContent(): Observable<DataResp<ToolboxContentEntity>>

    /**
     * Zone replies of a member for game comments; page defaults to 1.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/zone-reply-list")
    fun getMineGameCmtReplyList(
            @Field("page") page: Int = 1,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<MineGameCmtReplyEntity>>>

    /**
     * operate is a String here, while praiseInventory takes it as an Int.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/special/praise")
    fun praiseSpecial(
            @Field("special_id") specialId: String,
            @Field("operate") operate: String
    ): Observable<DataResp<Any>>

    /**
     * Parameterless list of special topic classes.
     */
    @Headers("url_type:second")
    @GET("v1/special/classify-list")
    fun getSpecialTopicTypes(): Observable<DataResp<List<SpecialTopicTypeEntity>>>

    /**
     * Detail of one company by company_id.
     */
    @Headers("url_type:second")
    @GET("v1/common/company-detail")
    fun getMakerDetail(@Query("company_id") companyId: String): Observable<DataResp<MakerEntity>>

    /**
     * Uses the url_type:resource header, unlike most methods here; getFollowMakerList sends the
     * same request.
     */
    @Headers("url_type:resource")
    @GET("v1/common/collect-company-list")
    fun getCollectMakerList(@Query("page") page: Int): Observable<DataResp<PageEntity<MakerEntity>>>

    /**
     * Text-only inventory comment; is_display is a required Int.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/create-comment")
    fun createInventoryCmt(
            @Field("algame_list_id") algameListId: String,
            @Field("content") content: String,
            @Field("is_display") isDisplay: Int
    ): Observable<DataResp<Any>>

    /**
     * Foreign ranking with page 1 by default and a required type; getGoogleRankList is the same
     * request without the page default.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/foreign-rank-list")
    fun getGoogleRank(
            @Field("page") page: Int = 1,
            @Field("type") type: String
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Paired path: cancelCollect posts the same download_id field to collect/cancel.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/collect/create")
    fun collectResource(@Field("download_id") downloadId: String): Observable<DataResp<Any>>

    /**
     * Same path as yyGame; operate defaults to "2" here and "1" there, so that field is the only
     * difference the server sees.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/appointment/appointment")
    fun cancelYyGame(
            @Field("game_id") gameId: String,
            @Field("operate") operate: String = "2"
    ): Observable<DataResp<Any>>

    /**
     * A write that carries the encrypt header; operate is an Int.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/algame/collect-gamelist")
    fun collectInventory(
            @Field("target_id") targetId: String,
            @Field("operate") operate: Int
    ): Observable<DataResp<Any>>

    /**
     * Same two fields as checkPackage, posted to update-package and parsed as GameUpdateEntity
     * pages.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/update-package")
    fun getUpdateList(
            @Field("package_list") packageList: String,
            @Field("type") type: Int = 0
    ): Observable<DataResp<PageEntity<GameUpdateEntity>>>

    @Headers("url_type:second")
    @POST("v1/moment/comment-reply-list")
    fun getMomentCmtReplyList(
            @Query("comment_id") commentId: String,
            @Query("page") page: Int,
            @Query("sort") sort: Int
    ): Observable<DataResp<PageEntity<CmtReplyEntity>>>

    /**
     * target_id defaults to "0"; getGameFilterTags reads the same path with position_id and
     * frag_id instead.
     */
    @Headers("url_type:second")
    @GET("v1/common/tagname-by-condition")
    fun getGameFilterTag(
            @Query("position_type") positionType: String,
            @Query("target_id") targetId: String = "0"
    ): Observable<DataResp<List<GameFilterTagEntity>>>

    /**
     * Parameterless list of emulator versions.
     */
    @Headers("url_type:encrypt")
    @GET("v1/game/simulator-version")
    fun getEmulatorVersions(): Observable<DataResp<List<EmulatorVersionEntity>>>

    /**
     * Parameterless page of interest tags.
     */
    @Headers("url_type:second")
    @GET("v1/game/interest-tag-list")
    fun getInterestTags(): Observable<DataResp<PageEntity<TagEntity>>>

    /**
     * Hides one inventory list by id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/invisible-algame")
    fun hideInventory(@Field("algame_list_id") algameListId: String): Observable<DataResp<Any>>

    /**
     * Same two fields as hideGameCmt, posted to the topic path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/invisible-comment")
    fun hidePostCmt(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: String
    ): Observable<DataResp<Any>>

    /**
     * Sends a game id and the caller's error text.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/speedup/error-record")
    fun reportSpeedUpError(
            @Field("game_id") gameId: String,
            @Field("content") content: String
    ): Observable<DataResp<Any>>

    /**
     * Both push fields are required strings, so a caller with no push context still has to pass
     * values; empty strings go out as empty query parameters.
     */
    @Headers("url_type:second")
    @GET("v1/topic/active-detail")
    fun getPostDetail(
            @Query("active_id") activeId: String,
            @Query("push_target_id") pushTargetId: String,
            @Query("push_comment_type") pushCommentType: String
    ): Observable<DataResp<GameTopicPostItemEntity>>

    /**
     * sort defaults to "2"; getMemberInventoryList posts to the same path but sends member_id
     * instead of user_id and has no sort default.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/algame/user-algame-list")
    fun getUserInventoryList(
            @Field("user_id") userId: String,
            @Field("page") page: Int,
            @Field("sort") sort: String = "2"
    ): Observable<DataResp<PageEntity<InventoryGameEntity>>>

    /**
     * Followed posts, page 1 by default; getPostList reads the same path with page_num instead of
     * page.
     */
    @Headers("url_type:second")
    @GET("v1/topic/follow-active")
    fun getFollowPostList(@Query("page") page: Int = 1): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * position_id defaults to "74" and page to 1.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-position")
    fun getSpeedAndGoogleFrameRecommend(
            @Query("page") page: Int = 1,
            @Query("position_id") positionId: String = "74"
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Parameterless header of the inventory section.
     */
    @Headers("url_type:second")
    @GET("v1/algame/index")
    fun getInventoryHeader(): Observable<DataResp<InventoryHeaderEntity>>

    /**
     * Reads tag-category into MainCateEntity; getMainCate, getMainCateList and getMainCates read
     * other paths into the same type.
     */
    @Headers("url_type:second")
    @GET("v1/game/tag-category")
    fun getTagCategory(): Observable<DataResp<MainCateEntity>>

    /**
     * Despite its name this reads topic/collect-active-list, page 1 by default.
     */
    @Headers("url_type:second")
    @GET("v1/topic/collect-active-list")
    fun getRecommendPostList(@Query("page") page: Int = 1): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * activity_type defaults to 0; getGameGiftTabPostList reads the same path per game.
     */
    @Headers("url_type:second")
    @GET("v1/topic/activity-active-list")
    fun getCommunityPostActivityList(
            @Query("page") page: Int = 1,
            @Query("activity_type") activityType: Int = 0
    ): Observable<DataResp<PageEntity<PostActivityEntity>>>

    /**
     * Same request as getMyGameComments, except that page defaults to 1 here.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/zone-comment-list")
    fun getMineGameCmtList(
            @Field("page") page: Int = 1,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<MineGameCmtEntity>>>

    /**
     * Uses url_type:resource; getMyCollectGameTopicList is the same request.
     */
    @Headers("url_type:resource")
    @GET("v1/topic/collect-topic-list")
    fun getCollectGameTopicList(@Query("page") page: Int): Observable<DataResp<PageEntity<GameTopicEntity>>>

    /**
     * All three parameters are required; getEnterGameList reads the same path without a
     * company_id.
     */
    @Headers("url_type:second")
    @GET("v1/common/company-game-list")
    fun getMakerGameList(
            @Query("company_id") companyId: String,
            @Query("page") page: Int,
            @Query("sort") sort: Int
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Share data for one activity.
     */
    @Headers("url_type:second")
    @GET("v1/activity/share")
    fun getActivityShareInfo(@Query("activity_id") activityId: String): Observable<DataResp<ShareEntity>>

    /**
     * Paged GET of platform games; getGameFragList reads the same path but parses
     * GameSimilarEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-platform-game")
    fun getPlatformGameList(@Query("page") page: Int): Observable<DataResp<PageEntity<GameItemEntity>>>

    /** The home recommend feed's next page (MainHomeRecommendFragment.loadMore): games only. */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/recommend-game-list")
    fun getRecommendGameList(@Field("page") page: Int): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Posts to position-list, not recommend-game-list. target_id has no default, so
     * getRecommendGameList(page) resolves to the page-only overload above and this one is reached
     * only when targetId is passed.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/position-list")
    fun getRecommendGameList(
            @Field("page") page: Int = 1,
            @Field("tag_id") tagId: String = "0",
            @Field("net_type") netType: Int = 2,
            @Field("sort_type") sortType: String = "2",
            @Field("version_type") versionType: Int = 0,
            @Field("size_type") sizeType: Int = 0,
            @Field("show_type") showType: Int = 1,
            @Field("language") language: Int = 0,
            @Field("target_id") targetId: String,
            @Field("status_type") statusType: Int = 0
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Detail of one inventory list with the encrypt header.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/algame/algame-detail")
    fun getInventoryDetail(@Field("algame_list_id") algameListId: String): Observable<DataResp<InventoryDetailEntity>>

    /**
     * reply_id defaults to "0" ahead of the required is_display, so callers that skip replyId must
     * name isDisplay; replyComment and replyToComment post to the same path with every field
     * required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/create-comment-reply")
    fun createGameDynamicCmtReply(
            @Field("comment_id") commentId: String,
            @Field("content") content: String,
            @Field("reply_id") replyId: String = "0",
            @Field("is_display") isDisplay: Int
    ): Observable<DataResp<Any>>

    /**
     * Plain list of followed members.
     */
    @Headers("url_type:second")
    @GET("v1/topic/follow-member")
    fun getFollowMembers(): Observable<DataResp<List<UpOrUserEntity>>>

    /**
     * search_content defaults to null, and Retrofit leaves a null query parameter out of the URL
     * altogether.
     */
    @Headers("url_type:second")
    @GET("v1/topic/index")
    fun getCommunityAllPostList(
            @Query("page") page: Int = 1,
            @Query("sort") sort: Int = 1,
            @Query("search_content") searchContent: String? = null
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Same path as getGameInventoryList, read as a page; tag_id defaults to an empty string, which
     * is still sent.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/algame/algame-list")
    fun getIncludeInventoryList(
            @Field("page") page: Int,
            @Field("special_page") specialPage: Int = 0,
            @Field("sort") sort: Int = 1,
            @Field("tag_id") tagId: String = "",
            @Field("need_special") needSpecial: Int = 0,
            @Field("target_id") targetId: String = "0",
            @Field("source_type") sourceType: String = "0"
    ): Observable<DataResp<PageEntity<InventoryGameEntity>>>

    /**
     * cancelCollectGame posts to the same path but sends game_id instead of download_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/collect/cancel")
    fun cancelCollect(@Field("download_id") downloadId: String): Observable<DataResp<Any>>

    /**
     * game_ids is one string, so the caller joins the ids before the call; the answer is a plain
     * tag list.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/generate-tag")
    fun generateInventoryTags(@Field("game_ids") gameIds: String): Observable<DataResp<List<TagEntity>>>

    /**
     * is_refresh is required here; getBTHomeList posts to the same path with a type field instead.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/bt-game/bt-content")
    fun getHomeBTContent(@Field("is_refresh") isRefresh: Int): Observable<DataResp<HomeBTEntity>>

    /**
     * GET form of inventory filters on algame/refresh-list; target_name defaults to an empty
     * string, which still appears in the query.
     */
    @Headers("url_type:second")
    @GET("v1/algame/refresh-list")
    fun getGameInventoryListUser(
            @Query("page") page: Int,
            @Query("special_page") specialPage: Int,
            @Query("sort") sort: Int,
            @Query("tag_id") tagId: String,
            @Query("need_special") needSpecial: Int,
            @Query("target_name") targetName: String = ""
    ): Observable<DataResp<InventoryEntity>>

    /**
     * Parameterless read into MoTanHomeEntity; getHomeData reads another path into the same type.
     */
    @Headers("url_type:second")
    @GET("v1/topic/magic-area-list")
    fun getMoTanHome(): Observable<DataResp<MoTanHomeEntity>>

    /**
     * Takes a page but the payload is a plain list, so the caller cannot read a page count from
     * it.
     */
    @Headers("url_type:encrypt", "white:white")
    @FormUrlEncoded
    @POST("v1/game/play-top-list")
    fun getDownloadManagerGameList(@Field("page") page: Int = 1): Observable<DataResp<List<GameItemEntity>>>

    /**
     * classify_id and name default to empty strings, which Retrofit still writes into the query as
     * empty values; sort defaults to 0.
     */
    @Headers("url_type:second")
    @GET("v1/topic/topic-list")
    fun getGameTopicList(
            @Query("page") page: Int,
            @Query("classify_id") classifyId: String = "",
            @Query("name") name: String = "",
            @Query("sort") sort: Int = 0
    ): Observable<DataResp<PageEntity<GameTopicEntity>>>

    /**
     * Detail of one moment by id.
     */
    @Headers("url_type:second")
    @GET("v1/moment/moment-detail")
    fun getMomentDetail(@Query("moment_id") momentId: String): Observable<DataResp<GameQuEntity>>

    /**
     * Same path and fields as collectTopic(String, String).
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/special/collect")
    fun collectSpecial(
            @Field("special_id") specialId: String,
            @Field("operate") operate: String
    ): Observable<DataResp<Any>>

    /**
     * Same request as followMaker.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/common/collect-company")
    fun collectMaker(
            @Field("target_id") targetId: String,
            @Field("operate") operate: Int
    ): Observable<DataResp<Any>>

    /**
     * Same request as getSpecialDetail, parsed into ResourceTopicEntity instead of TopicEntity.
     */
    @Headers("url_type:second")
    @GET("v1/special/detail")
    fun getResourceTopicDetail(@Query("special_id") specialId: String): Observable<DataResp<ResourceTopicEntity>>

    /**
     * All four fields are required; addReply sends the same fields to moment/create-comment-reply,
     * a different path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/create-reply")
    fun createMomentReply(
            @Field("comment_id") commentId: String,
            @Field("content") content: String,
            @Field("reply_id") replyId: String,
            @Field("is_display") isDisplay: String
    ): Observable<DataResp<SensitiveEntity>>

    /**
     * sort_type defaults to "3" here, not the "2" used by most game-list methods, and net_type,
     * language and size_type are sent as strings.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getMultiGameList(
            @Field("page") page: Int = 1,
            @Field("tag_id") tagId: String = "0",
            @Field("game_type") gameType: String = "0",
            @Field("sort_type") sortType: String = "3",
            @Field("is_discount") isDiscount: String = "0",
            @Field("net_type") netType: String = "0",
            @Field("language") language: String = "0",
            @Field("size_type") sizeType: String = "0",
            @Field("status_type") statusType: Int = 0
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Same request as createInventoryTop.
     */
    @Headers("url_type:second")
    @GET("v1/algame/activity-active")
    fun getCreateInventoryTop(): Observable<DataResp<CreateInventoryTopEntity>>

    /**
     * Owner deletion of one inventory comment.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/del-comment")
    fun deleteInventoryCmt(@Field("comment_id") commentId: String): Observable<DataResp<Any>>

    /**
     * Parameterless topic page of the community.
     */
    @Headers("url_type:second")
    @GET("v1/topic/topic-page")
    fun getMainCommunityTopic(): Observable<DataResp<MainCommunityTopicEntity>>

    /**
     * page and select_type have defaults but game_id and sort do not, so a positional call must
     * pass page first.
     */
    @Headers("url_type:second")
    @GET("v1/comment/game-comment-list")
    fun getGameCmtList(
            @Query("page") page: Int = 1,
            @Query("game_id") gameId: String,
            @Query("sort") sort: Int,
            @Query("select_type") selectType: Int = 0
    ): Observable<DataResp<PageEntity<GameCmtEntity>>>

    /**
     * Hot posts of the section, page 1 by default.
     */
    @Headers("url_type:second")
    @GET("v1/topic/magic-hot-list")
    fun getHotDynamicList(@Query("page") page: Int = 1): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Plain list of speed-up tags.
     */
    @Headers("url_type:second")
    @GET("v1/speedup/tag-list")
    fun getSpeedUpTags(): Observable<DataResp<List<SpeedUpTagEntity>>>

    /**
     * Same request as getCollectInventory.
     */
    @Headers("url_type:second")
    @GET("v1/algame/collect-algame-and-special")
    fun getCollectInventoryAndSpecial(@Query("page") page: Int): Observable<DataResp<CollectInventoryEntity>>

    /**
     * Parameterless read of speed-up records as a page of game items.
     */
    @Headers("url_type:second")
    @GET("v1/speedup/my-records-list")
    fun getMySpeedUpRecords(): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * getShareInfo posts to the same path with an extra catid, the second url_type and
     * GameShareInfo as its result.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/get-share-info")
    fun getGameShareInfo(@Field("id") id: String): Observable<DataResp<ShareEntity>>

    /**
     * position_page defaults to an empty string, which is still sent, and update_page to 1.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/recommend-index")
    fun getMainHomeRecommendInfo(
            @Field("position_page") positionPage: String = "",
            @Field("update_page") updatePage: Int = 1
    ): Observable<DataResp<MainHomeEntity>>

    /**
     * Every parameter has a default, so getTagGameList() resolves to this overload; the field name
     * addBt is sent as written, in camel case.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/tag-game-list")
    fun getTagGameList(
            @Field("page") page: Int = 1,
            @Field("tag_id") tagId: String = "0",
            @Field("net_type") netType: Int = 2,
            @Field("sort_type") sortType: String = "2",
            @Field("version_type") versionType: Int = 0,
            @Field("language") language: Int = 0,
            @Field("addBt") addBt: Int = 1,
            @Field("size_type") sizeType: Int = 0,
            @Field("is_speedup") isSpeedup: Int = 0,
            @Field("game_name") gameName: String = ""
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /** The tag filter page's list (GameTagFilterActivity, position "6"). */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/tag-game-list")
    fun getTagGameList(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String,
            @Field("version_type") versionType: Int,
            @Field("position_type") positionType: String,
            @Field("net_type") netType: Int,
            @Field("size_type") sizeType: Int,
            @Field("filter_mode") filterMode: Int = 0,
            @Field("target_id") targetId: String = ""
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Deletes one post reply by id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/del-reply")
    fun deletePostReply(@Field("reply_id") replyId: String): Observable<DataResp<Any>>

    /**
     * target_type and operate default to 1; followTopic and collectTopic(String, Int) post to the
     * same path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/collect-topic")
    fun followGameTopic(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: Int = 1,
            @Field("operate") operate: Int = 1
    ): Observable<DataResp<Any>>

    /**
     * Parameterless read into NewsSquareEntity; getInstance reads another path into the same type.
     */
    @Headers("url_type:second")
    @GET("v1/topic/info-square")
    fun getNewsSquare(): Observable<DataResp<NewsSquareEntity>>

    /**
     * Click statistic sent as a GET with the banner id in the query.
     */
    @Headers("url_type:second")
    @GET("v1/game/banner-click")
    fun clickBanner(@Query("banner_id") bannerId: String): Observable<DataResp<Any>>

    /**
     * deleteMoment posts to the same path but sends moment_id instead of reply_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/del-reply")
    fun deleteMomentReply(@Field("reply_id") replyId: String): Observable<DataResp<Any>>

    /**
     * Owner deletion of a board entry.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/message-board/del-board")
    fun deleteMsgBoard(@Field("target_id") targetId: String): Observable<DataResp<Any>>

    /**
     * Frag names for one position type as a plain list.
     */
    @Headers("url_type:second")
    @GET("v1/frag/get-position-frag-name")
    fun getPositionFragNames(@Query("position_type") positionType: String): Observable<DataResp<List<FrgGameFilterTagEntity>>>

    /**
     * Same two fields as hideGameCmt, posted to the algame path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/invisible-comment")
    fun hideInventoryCmt(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: String
    ): Observable<DataResp<Any>>

    /**
     * frag-position with position_type "7"; is_refresh defaults to 0.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/frag/frag-position")
    fun getMainHomeRecommendFragList(
            @Field("position_type") positionType: String = "7",
            @Field("is_refresh") isRefresh: Int = 0
    ): Observable<DataResp<GameSimilarEntity>>

    /**
     * classify_id is required, page defaults to 1 and need_play_num to 0; getSpecialTopicList
     * reads the same path with other query names.
     */
    @Headers("url_type:second")
    @GET("v1/special/list-by-classify")
    fun getSpecialTopicListByType(
            @Query("classify_id") classifyId: String,
            @Query("page") page: Int = 1,
            @Query("need_play_num") needPlayNum: Int = 0
    ): Observable<DataResp<PageEntity<SpecialTopicEntity>>>

    /**
     * Parameterless task list parsed as SpeedUpTaskPageEntity of SpeedUpTaskEntity.
     */
    @Headers("url_type:encrypt")
    @GET("v1/speedup/task")
    fun getSpeedUpTasks(): Observable<DataResp<SpeedUpTaskPageEntity<SpeedUpTaskEntity>>>

    /**
     * A positional call with a single Int resolves here, because Kotlin prefers the overload that
     * leaves no default unused, so that Int becomes is_page; reaching the paged overload below
     * takes the named argument page.
     */
    @Headers("url_type:encrypt", "white:white")
    @FormUrlEncoded
    @POST("v1/appointment/list")
    fun getYyGameList(@Field("is_page") isPage: Int = 0): Observable<DataResp<PageEntity<YYGameEntity>>>

    /** The paged form (today's new games, reservation tab): page and is_page=1, read as game items. */
    @Headers("url_type:encrypt", "white:white")
    @FormUrlEncoded
    @POST("v1/appointment/list")
    fun getYyGameList(@Field("page") page: Int, @Field("is_page") isPage: Int = 1): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * member_id is required; page and sort default to 1.
     */
    @Headers("url_type:second")
    @GET("v1/topic/user-active-list")
    fun getUserPostList(
            @Query("page") page: Int = 1,
            @Query("sort") sort: Int = 1,
            @Query("member_id") memberId: String
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Same request as getRecommendBanner.
     */
    @Headers("url_type:second")
    @GET("v1/comment/get-banner")
    fun getRecommendWallBanner(): Observable<DataResp<RecommendWallBannerEntity>>

    @Headers("url_type:second")
    @GET
    fun getTopicDynamicList(
            @Url url: String,
            @Query("page") page: Int = 1,
            @Query("sort") sort: Int = 1,
            @Query("topic_id") topicId: String
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * operate is sent as a String.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/video-praise")
    fun praiseVideo(
            @Field("video_id") videoId: String,
            @Field("operate") operate: String
    ): Observable<DataResp<Any>>

    /**
     * Same request as getUserTopicComments.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/zone-comment-list")
    fun getUserTopicCmtList(
            @Field("page") page: Int = 1,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<UserTopicDynamicCmtEntity>>>

    /**
     * The only form post here without a url_type header. Its path carries a fixed query string
     * while the fields go in the body; item_type defaults to 2 and node_ip to an empty string,
     * which is still sent.
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=home&a=down_report")
    fun reportDownloadErrorInfo(
            @Field("id") id: String,
            @Field("content") content: String,
            @Field("item_type") itemType: Int = 2,
            @Field("node_ip") nodeIp: String = ""
    ): Observable<DataResp<Any>>

    /**
     * Sends one vote and the chosen option.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/vote/click-active-vote")
    fun clickVote(
            @Field("vote_id") voteId: String,
            @Field("option_id") optionId: String
    ): Observable<DataResp<Any>>

    /**
     * Same path as cancelYyGame with operate defaulting to "1"; phone defaults to an empty string,
     * which is still sent as an empty field.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/appointment/appointment")
    fun yyGame(
            @Field("game_id") gameId: String,
            @Field("is_receive") isReceive: String,
            @Field("phone") phone: String = "",
            @Field("operate") operate: String = "1"
    ): Observable<DataResp<Any>>

    /**
     * Paged hot positions, page required.
     */
    @Headers("url_type:second")
    @GET("v1/resource/hot-position")
    fun getHotPositionList(@Query("page") page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Toolbox search by title; both fields are required.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/topic/toolcase-search")
    fun searchToolbox(
            @Field("page") page: Int,
            @Field("title") title: String
    ): Observable<DataResp<PageEntity<BoxItemEntity>>>

    /**
     * Comment detail by comment_id; getCmtDetail reads the same path with target_id and parses
     * GameCmtEntity.
     */
    @Headers("url_type:second")
    @GET("v1/moment/comment-detail")
    fun getMomentCmtDetail(@Query("comment_id") commentId: String): Observable<DataResp<GameQuCmtEntity>>

    /**
     * Same path as getNewGameYyList with only page and sort, parsed as GameItemEntity pages.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/appointment/appointment-list")
    fun getTodayYyNewGameList(
            @Field("page") page: Int = 1,
            @Field("sort_type") sortType: String = "1"
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Like getTagGameList but adds game_type and defaults net_type to 0 instead of 2.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/tag-game-list")
    fun getTagGameList2(
            @Field("page") page: Int = 1,
            @Field("tag_id") tagId: String = "0",
            @Field("net_type") netType: Int = 0,
            @Field("game_type") gameType: String = "0",
            @Field("sort_type") sortType: String = "2",
            @Field("version_type") versionType: Int = 0,
            @Field("language") language: Int = 0,
            @Field("size_type") sizeType: Int = 0,
            @Field("status_type") statusType: Int = 0
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * target_id and source_type default to "0", page and sort_type to 1.
     */
    @Headers("url_type:second")
    @GET("v1/special/recommend-list")
    fun getRecommendSpecialTopicList(
            @Query("target_id") targetId: String = "0",
            @Query("source_type") sourceType: String = "0",
            @Query("page") page: Int = 1,
            @Query("sort_type") sortType: Int = 1
    ): Observable<DataResp<PageEntity<SpecialTopicEntity>>>

    /**
     * Detail of one topic, parsed as GameTopicEntity.
     */
    @Headers("url_type:second")
    @GET("v1/topic/detail")
    fun getGameTopicDetail(@Query("topic_id") topicId: String): Observable<DataResp<GameTopicEntity>>

    /**
     * uid defaults to the SDK user id read from UserManager when the call is made, so it follows
     * whichever user is current at that moment; the wire name is paytype.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/speedup/pay-card")
    fun gameSpeedUpPay(
            @Field("paytype") payType: Int,
            @Field("goods_id") goodsId: String,
            @Field("uid") uid: String = UserManager.getInstance().getUser().sdk_user_id
    ): Observable<DataResp<PayOrderEntity>>

    /**
     * Same request as deleteCmtReply; deleteReply adds target_type on the same path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/del-reply")
    fun deleteGameCmtReply(@Field("reply_id") replyId: String): Observable<DataResp<Any>>

    /**
     * Game comment detail by comment_id.
     */
    @Headers("url_type:second")
    @GET("v1/comment/comment-detail")
    fun getGameCmtDetail(@Query("comment_id") commentId: String): Observable<DataResp<GameCmtEntity>>

    /**
     * uid is read from UserManager at call time, like gameSpeedUpPay.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/speedup/cards")
    fun getGameSpeedUpBuyDetail(
            @Field("uid") uid: String = UserManager.getInstance().getUser().sdk_user_id
    ): Observable<DataResp<SpeedUpBuyDetailEntity>>

    /**
     * Same request as getTagCates.
     */
    @Headers("url_type:second")
    @GET("v1/algame/tag-list")
    fun getInventoryTagCates(): Observable<DataResp<List<TagCateEntity>>>

    /**
     * Same path as getUpMainRankList and getUpGameRankList; type is required here, whereas
     * getUpMainRankList defaults it to "7" and parses UpMasterRankEntity.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/rank-list-by-type-redis")
    fun getGameRankListNew(
            @Field("page") page: Int = 1,
            @Field("type") type: String
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Multipart moment creation from the caller's part map.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/moment/create-moment")
    fun createMoment(@PartMap params: LinkedHashMap<String, RequestBody>): Observable<DataResp<Any>>

    /**
     * Multipart board message; createMessage posts to the same path with a Map part map.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/message-board/create-message")
    fun writeMessageWithImages(@PartMap params: LinkedHashMap<String, RequestBody>): Observable<DataResp<Any>>

    /**
     * Owner deletion of a moment comment.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/del-comment")
    fun deleteMomentCmt(@Field("comment_id") commentId: String): Observable<DataResp<Any>>

    /**
     * Same path as like(String, String, String), likeReply and optReply; all send target_id,
     * operate and type.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/moment-praise")
    fun praiseMoment(
            @Field("target_id") targetId: String,
            @Field("operate") operate: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * No page parameter; current defaults to "0" and every filter is sent as a String.
     */
    @Headers("url_type:second")
    @GET("v1/game/video-list")
    fun getVideoList(
            @Query("tag_id") tagId: String = "0",
            @Query("game_type") gameType: String = "0",
            @Query("sort_type") sortType: String = "2",
            @Query("current") current: String = "0",
            @Query("language") language: String = "0",
            @Query("net_type") netType: String = "0",
            @Query("size_type") sizeType: String = "0"
    ): Observable<DataResp<PageEntity<VideoEntity>>>

    /**
     * Sends one detail id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/speedup/send-free-time")
    fun sendSpeedUpFreeTime(@Field("detail_id") detailId: String): Observable<DataResp<Any>>

    /**
     * item_type defaults to 2 and code to an empty string, which is still sent.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/download-fail")
    fun reportDownloadError(
            @Field("target_id") targetId: String,
            @Field("msg_content") msgContent: String,
            @Field("item_type") itemType: Int = 2,
            @Field("code") code: String = ""
    ): Observable<DataResp<Any>>

    /**
     * Constants only; they take no part in requests unless callers pass them. Several share
     * values: TYPE_POST, OPERATE_ADD and SORT_NEWEST are 1; TYPE_COMMENT and OPERATE_CANCEL are 2;
     * TYPE_REPLY and SORT_RECOMMEND are 3, so passing the wrong constant compiles and sends the
     * same number.
     */
    companion object {
        // Equal to the target_type default of likeGameTopic and followGameTopic.
        const val TYPE_POST = 1
        const val TYPE_DEFAULT = 0
        // Equal to the operate default of likeGameTopic and followGameTopic.
        const val OPERATE_ADD = 1
        const val SORT_NEWEST = 1
        const val TYPE_COMMENT = 2
        // Has the same number that cancelYyGame sends as its operate default, there as the string
        // "2".
        const val OPERATE_CANCEL = 2
        const val TYPE_TOPIC = 4
        const val TYPE_REPLY = 3
        const val SORT_RECOMMEND = 3
    }

    /**
     * Reply to a game comment (or to one of its replies); the same endpoint as createGameCmtReply.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/create-comment-reply")
    fun addCmtReply(
            @Field("comment_id") commentId: String,
            @Field("content") content: String,
            @Field("reply_id") replyId: String,
            @Field("is_display") isDisplay: String,
            @Field("action_type") actionType: String = "13"
    ): Observable<DataResp<SensitiveEntity>>

    /**
     * Leaves a message on a member's board; the same endpoint as writeMessage.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/message-board/create-message")
    fun addMsg(
            @Field("reply_member_id") replyMemberId: String,
            @Field("content") content: String,
            @Field("target_id") targetId: String = "0",
            @Field("is_display") isDisplay: Int = 0
    ): Observable<DataResp<Any>>

    /**
     * Reply to a question comment.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/create-comment-reply")
    fun addReply(
            @Field("comment_id") commentId: String,
            @Field("content") content: String,
            @Field("reply_id") replyId: String,
            @Field("is_display") isDisplay: String
    ): Observable<DataResp<SensitiveEntity>>

    /**
     * Reply on a message board; the same endpoint as writeMessage.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/message-board/create-message")
    fun addTopicPostCmtReply(
            @Field("reply_member_id") replyMemberId: String,
            @Field("content") content: String,
            @Field("target_id") targetId: String,
            @Field("is_display") isDisplay: Int
    ): Observable<DataResp<Any>>

    /**
     * Leaves a message (with pictures) on a user's board, or replies to one; the same endpoint as
     * writeMessageWithImages.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/message-board/create-message")
    fun createMessage(
            @PartMap body: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as GameApi.deleteGameCmtReply.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/del-reply")
    fun deleteCmtReply(@Field("reply_id") replyId: String): Observable<DataResp<Any>>

    /** A game-comment reply, with its target type (the detail page sends "2"). */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/del-reply")
    fun deleteReply(@Field("reply_id") replyId: String, @Field("target_type") targetType: String): Observable<DataResp<Any>>

    /**
     * The same endpoint as GameApi.deleteInventory.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/del-algame-list")
    fun deleteMyInventory(@Field("algame_list_id") algameListId: String): Observable<DataResp<Any>>

    /**
     * Deletes a moment comment reply by id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/del-comment-reply")
    fun deleteQuCmtReply(
            @Field("reply_id") replyId: String
    ): Observable<DataResp<Any>>

    /**
     * Asks for a game the search did not find; the same endpoint as submitSearchMoreGame.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/more-game-report")
    fun feedback(
            @Field("name") word: String
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as collectMaker.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/common/collect-company")
    fun followMaker(
            @Field("target_id") targetId: String,
            @Field("operate") operate: Int
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as attentionMoment.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/moment-attention")
    fun followMoment(
            @Field("moment_id") momentId: String,
            @Field("operate") operate: String
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as attentionMoment.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/moment-attention")
    fun followQu(
            @Field("moment_id") momentId: String,
            @Field("operate") operate: String
    ): Observable<DataResp<Any>>

    /**
     * followTopic("id", 1) resolves to the two-parameter overload below, because Kotlin prefers
     * the candidate that leaves no default unused, so target_type is sent only when a third
     * argument is given.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/collect-topic")
    fun followTopic(
            @Field("target_id") targetId: String,
            @Field("operate") status: Int,
            @Field("target_type") targetType: Int = 1
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint, for callers that name the operation follow.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/collect-topic")
    fun followTopic(
            @Field("target_id") targetId: String,
            @Field("operate") follow: Int
    ): Observable<DataResp<Any>>

    /**
     * A player's report about one game (text and pictures).
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/game/game-feedback")
    fun gameFeedback(
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as GameApi.getCollectMakerList.
     */
    @Headers("url_type:resource")
    @GET("v1/common/collect-company-list")
    fun getFollowMakerList(@Query("page") page: Int): Observable<DataResp<PageEntity<MakerEntity>>>

    /**
     * Same path as getUserInventoryList but sends member_id instead of user_id, and sort has no
     * default.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/algame/user-algame-list")
    fun getMemberInventoryList(
            @Field("member_id") memberId: String,
            @Field("page") page: Int,
            @Field("sort") sort: String
    ): Observable<DataResp<PageEntity<InventoryGameEntity>>>

    /**
     * The same endpoint as getMsgBoardList.
     */
    @Headers("url_type:second")
    @GET("v1/message-board/index")
    fun getMsgBoard(
            @Query("page") page: Int,
            @Query("sort") sort: Int,
            @Query("reply_member_id") replyMemberId: String
    ): Observable<DataResp<PageEntity<TopicPostCmtEntity>>>

    /**
     * The same endpoint as GameApi.getCollectGameTopicList.
     */
    @Headers("url_type:resource")
    @GET("v1/topic/collect-topic-list")
    fun getMyCollectGameTopicList(@Query("page") page: Int): Observable<DataResp<PageEntity<GameTopicEntity>>>

    /**
     * The same endpoint as GameApi.getCollectInventoryList.
     */
    @Deprecated(message = "\u6211\u7684\u6536\u85cf\u6a21\u5757\u5df2\u79fb\u9664")
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/algame/collect-algame-list")
    fun getMyCollectInventoryList(@Field("page") page: Int): Observable<DataResp<PageEntity<InventoryGameEntity>>>

    /**
     * A member's game comments.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/comment/zone-comment-list")
    fun getMyGameComments(
            @Field("page") page: Int,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<MineGameCmtEntity>>>

    /**
     * The same endpoint as GameApi.getYyGamePageList.
     */
    @Headers("url_type:encrypt", "white:white")
    @FormUrlEncoded
    @POST("v1/appointment/list")
    fun getMyYYGameList(@Field("page") page: Int = 1): Observable<DataResp<PageEntity<YYGameEntity>>>

    /**
     * All four query values are required.
     */
    @Headers("url_type:second")
    @GET("v1/topic/comment-reply-list")
    fun getTopicPostCmtReplyList(
            @Query("comment_id") commentId: String,
            @Query("reply_member_id") replyMemberId: String,
            @Query("page") page: Int,
            @Query("sort") sort: Int
    ): Observable<DataResp<PageEntity<TopicPostCmtReplyEntity>>>

    /**
     * The same endpoint as GameApi.getUserTopicCmtList.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/zone-comment-list")
    fun getUserTopicComments(
            @Field("page") page: Int = 1,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<UserTopicDynamicCmtEntity>>>

    /**
     * Same request as setReplyInvisible.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/invisible-reply")
    fun hideReply(
            @Field("reply_id") replyId: String,
            @Field("target_type") targetType: String
    ): Observable<DataResp<Any>>

    /**
     * Wire names are target_id and operate despite the parameter names.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/moment-praise")
    fun likeReply(
            @Field("target_id") replyId: String,
            @Field("operate") isLike: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * Operator deletion of an inventory reply with its String type.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/del-reply-by-operator")
    fun operatorDeleteReply(
            @Field("reply_id") replyId: String,
            @Field("target_type") targetType: String
    ): Observable<DataResp<Any>>

    /**
     * Likes (1) or unlikes (2) a reply.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/moment-praise")
    fun optReply(
            @Field("target_id") replyId: String,
            @Field("operate") operate: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as praiseInventory.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/praise")
    fun praiseReply(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: Int,
            @Field("operate") operate: Int
    ): Observable<DataResp<Any>>

    /**
     * Same path and fields as replyToComment, every one required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/create-comment-reply")
    fun replyComment(
            @Field("comment_id") commentId: String,
            @Field("content") content: String,
            @Field("reply_id") replyId: String,
            @Field("is_display") isDisplay: Int
    ): Observable<DataResp<Any>>

    /**
     * reply_nickname is nullable, and a null value is left out of the form; no reply_id or
     * is_display is sent.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/create-comment-reply")
    fun replyPostCmt(
            @Field("comment_id") commentId: String,
            @Field("reply_nickname") replyNickname: String?,
            @Field("content") content: String
    ): Observable<DataResp<Any>>

    /**
     * Same request as replyComment.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/create-comment-reply")
    fun replyToComment(
            @Field("comment_id") commentId: String,
            @Field("content") content: String,
            @Field("reply_id") replyId: String,
            @Field("is_display") isDisplay: Int
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as writeMessage.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/message-board/create-message")
    fun sendMessage(
            @Field("reply_member_id") replyMemberId: String,
            @Field("content") content: String,
            @Field("target_id") targetId: String = "0",
            @Field("is_display") isDisplay: Int = 0
    ): Observable<DataResp<Any>>

    /**
     * Same request as hideMsgBoard.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/message-board/invisible-board")
    fun setMsgInvisible(
            @Field("target_id") targetId: String
    ): Observable<DataResp<Any>>

    /**
     * Same request as hideReply.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/invisible-reply")
    fun setReplyInvisible(
            @Field("reply_id") replyId: String,
            @Field("target_type") targetType: String
    ): Observable<DataResp<Any>>

    /**
     * Sends a player's report (text and pictures) as a multipart form.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/game/game-report")
    fun submitFeedback(
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * Form version of game-report with url_type:second; every field is nullable and a null field
     * is left out of the body. createGameReport and the multipart submitFeedback post to the same
     * path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/game-report")
    fun submitFeedback(
            @Field("id") id: String?,
            @Field("catid") catid: Int?,
            @Field("select_id") selectId: String?,
            @Field("content") content: String?
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as submitSearchMoreGame.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/more-game-report")
    fun submitGameFeedback(
            @Field("name") name: String
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as attentionMoment.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/moment-attention")
    fun unfollowMoment(
            @Field("moment_id") momentId: String,
            @Field("operate") operate: String
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as feedBack.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/report/suggest")
    fun uploadFeedback(
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * All four fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/add-comment")
    fun addComment(
            @Field("topic_id") topic_id: String,
            @Field("id") id: String,
            @Field("content") content: String,
            @Field("param3") param3: Int
    ): Observable<DataResp<Any>>

    /**
     * Sends reply_id, like and type, all as strings.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/add-like")
    fun addLike(
            @Field("reply_id") replyId: String,
            @Field("like") like: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * Share statistic by id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/add-share")
    fun addShare(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * All three fields, qq included, are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/book-game")
    fun bookGame(
            @Field("id") id: String,
            @Field("checked") checked: String,
            @Field("qq") qq: String
    ): Observable<DataResp<Any>>

    /**
     * Sends a single game_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/cancel-appointment")
    fun cancelAppointment(
            @Field("game_id") game_id: String
    ): Observable<DataResp<Any>>

    /**
     * Sends a single id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/cancel-book-game")
    fun cancelBookGame(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * Same path as cancelCollect but sends game_id instead of download_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/collect/cancel")
    fun cancelCollectGame(
            @Field("game_id") gameId: String
    ): Observable<DataResp<Any>>

    /**
     * Sends a single id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/cancel-reserve")
    fun cancelReserve(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * Sends a single game_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/cancel-reserve-game")
    fun cancelReserveGame(
            @Field("game_id") gameId: String
    ): Observable<DataResp<Any>>

    /**
     * Sends a single game_id to its own path, separate from cancelYyGame.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/cancel-yygame")
    fun cancelYYGame(
            @Field("game_id") gameId: String
    ): Observable<DataResp<Any>>

    /**
     * Multipart check with a SensitiveEntity answer; submitSensitive posts to
     * comment/check-sensitive instead.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/game/check-sensitive")
    fun checkSensitive(
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<SensitiveEntity>>

    /**
     * Both fields are required strings.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/check-status")
    fun checkStatus(
            @Field("type") type: String,
            @Field("type2") type2: String
    ): Observable<DataResp<Any>>

    /**
     * Sends one topic id; isTopicCollected posts the same field to another path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/check-topic-collect")
    fun checkTopicCollect(
            @Field("topic_id") topicId: String
    ): Observable<DataResp<Any>>

    /**
     * status defaults to null and is then left out of the form entirely.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/collect")
    fun collect(
            @Field("game_id") gameId: String,
            @Field("status") status: Int? = null
    ): Observable<DataResp<Any>>

    /**
     * Sends a single game_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/collect-game")
    fun collectGame(
            @Field("game_id") gameId: String
    ): Observable<DataResp<Any>>

    /**
     * Sends id and an Int type.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/collect-game-topic")
    fun collectGameTopic(
            @Field("id") id: String,
            @Field("type") type: Int
    ): Observable<DataResp<Any>>

    /**
     * Same path as followTopic, sending target_id and operate with no target_type.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/collect-topic")
    fun collectTopic(
            @Field("target_id") id: String,
            @Field("operate") status: Int
    ): Observable<DataResp<Any>>

    /**
     * Collects ("1") or drops ("2") a topic.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/special/collect")
    fun collectTopic(
            @Field("special_id") topicId: String,
            @Field("operate") operate: String
    ): Observable<DataResp<Any>>

    /**
     * content2 and param3 default to null and are then left out of the form.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/comment-post")
    fun commentPost(
            @Field("id") id: String,
            @Field("content") content: String,
            @Field("content2") content2: String? = null,
            @Field("param3") param3: Int? = null
    ): Observable<DataResp<Any>>

    /**
     * Same request as getCreateInventoryTop.
     */
    @Headers("url_type:second")
    @GET("v1/algame/activity-active")
    fun createInventoryTop(): Observable<DataResp<CreateInventoryTopEntity>>

    /**
     * Multipart dynamic comment from the caller's part map.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/game/create-topic-dynamic-cmt")
    fun createTopicDynamicCmt(
            @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * Same path as createPost, with url_type:second only and a Map part map.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/topic/create-active")
    fun createTopicPost(
            @PartMap data: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * Same request as deletePostCmt.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/del-comment")
    fun deleteCmt(
            @Field("comment_id") comment_id: String
    ): Observable<DataResp<Any>>

    /**
     * Posts moment_id to moment/del-reply, the path deleteMomentReply uses with reply_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/del-reply")
    fun deleteMoment(
            @Field("moment_id") moment_id: String
    ): Observable<DataResp<Any>>

    /**
     * Sends cmt_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/delete-qu-cmt")
    fun deleteQuCmt(
            @Field("cmt_id") cmtId: String
    ): Observable<DataResp<Any>>

    /**
     * Sends a comment id to the resource path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/del-comment")
    fun deleteQuComment(
            @Field("comment_id") comment_id: String
    ): Observable<DataResp<Any>>

    /**
     * Sends a single game_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/delete-reserve")
    fun deleteReserve(
            @Field("game_id") gameId: String
    ): Observable<DataResp<Any>>

    /**
     * Emulator games (game type 12) of one emulator type for an emulator version, from the game
     * list.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun emulatorGameList(
            @Field("page") page: Int,
            @Field("version") version: String,
            @Field("simulator_type") type: Int,
            @Field("game_type") gameType: String = "12"
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Parameters typed Any? are sent with toString(), and a null leaves the field out; target_id
     * is a required Int. Rows parse as GameMultiItemEntity2.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/fetch-games")
    fun fetchGames(
            @Field("page") page: Int,
            @Field("order_field1") orderField1: Any?,
            @Field("order_field2") orderField2: Any?,
            @Field("isjxz") isjxz: Any?,
            @Field("is_xiao_ju") isXiaoJu: Any?,
            @Field("target_id") targetId: Int
    ): Observable<DataResp<PageEntity<GameMultiItemEntity2>>>

    /**
     * Page-only read into GameItemEntity pages.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/fetch-new-games")
    fun fetchNewGames(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Same tag-game path as getTagGameList with Any? filters, each sent through toString() and
     * dropped when null.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/tag-game-list")
    fun fetchTagGames(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String,
            @Field("first_filter_id") firstFilterId: Any?,
            @Field("sort_type") sortType: Any?,
            @Field("second_filter_id") secondFilterId: Any?,
            @Field("third_filter_id") thirdFilterId: Any?,
            @Field("is_default_filter") isDefaultFilter: Any?,
            @Field("fourth_filter_id") fourthFilterId: Any?
    ): Observable<DataResp<PageEntity<GameMultiItemEntity2>>>

    /**
     * Page-only read into GameItemEntity pages.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/fetch-yy-games")
    fun fetchYyGames(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Parameterless read into FindNavigationEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/find-navigation")
    fun findNavigation(): Observable<DataResp<FindNavigationEntity>>

    /**
     * Sends url_type:second, unlike the encrypt header of the other game-list methods; its
     * trailing nullable filters default to null and are left out of the form when not given.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun gameList(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String,
            @Field("game_type") gameType: String,
            @Field("sort_type") sortType: String,
            @Field("is_discount") isDiscount: String,
            @Field("third_filter_id") thirdFilterId: String? = null,
            @Field("type") type: Int? = null,
            @Field("fourth_filter_id") fourthFilterId: String? = null,
            @Field("type2") type2: Int? = null,
            @Field("search_text") searchText: String? = null
    ): Observable<DataResp<PageEntity<BtGameMultiItemEntity>>>

    /**
     * The accelerator's game list of a tag (GameSpeedUpTagFilterListFragment): the same endpoint
     * with four filter ids, read as GameMultiItemEntity rows. Every parameter is required and
     * non-null, so a ten-argument call picks this one and the BT list's calls the one above.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun gameList(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String,
            @Field("first_filter_id") firstFilterId: String,
            @Field("sort_type") sortType: String,
            @Field("second_filter_id") secondFilterId: String,
            @Field("third_filter_id") thirdFilterId: String,
            @Field("type") type: Int,
            @Field("fourth_filter_id") fourthFilterId: String,
            @Field("type2") type2: Int,
            @Field("search_text") searchText: String
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * sort_type defaults to null and is then omitted.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-all-post-list")
    fun getAllPostList(
            @Field("page") page: Int,
            @Field("sort_type") sortType: Int? = null
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * The Any? fields are sent with toString() and omitted when null.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-announce-exp-list")
    fun getAnnounceExpList(
            @Field("page") page: Int,
            @Field("sort_type") sort_type: Any?,
            @Field("days") days: Any?,
            @Field("game_type") game_type: Any?
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Same path as getHomeBTContent, sending type instead of is_refresh.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/bt-game/bt-content")
    fun getBTHomeList(
            @Field("type") type: Int
    ): Observable<DataResp<HomeBTEntity>>

    /**
     * Sends one id; the payload is untyped.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-banner-detail")
    fun getBannerDetail(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * The nullable tail defaults to null and is omitted when not given; status_type is a String?
     * here but an Int in the next overload.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getBtGameList(
            @Field("page") page: Int,
            @Field("tag_id") tag_id: String,
            @Field("typeid1") typeid1: String,
            @Field("choicenessid") choicenessid: String,
            @Field("tags") tags: String,
            @Field("is_size") is_size: Int? = null,
            @Field("filter_type") filter_type: Int? = null,
            @Field("ranking") ranking: Int? = null,
            @Field("status_type") stateType: String? = null
    ): Observable<DataResp<PageEntity<BtGameMultiItemEntity>>>

    /**
     * BT games of a tag with the filter popup's choices.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getBtGameList(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String,
            @Field("game_type") gameType: String,
            @Field("position_type") positionType: String,
            @Field("version_type") versionType: Int,
            @Field("filter_mode") filterMode: Int,
            @Field("net_type") netType: Int,
            @Field("size_type") sizeType: Int,
            @Field("status_type") stateType: Int = 0
    ): Observable<DataResp<PageEntity<BtGameMultiItemEntity>>>

    /**
     * BT games of a tag and category, sorted and filtered by price and rank.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getBtGameList(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String,
            @Field("game_type") type: String,
            @Field("sort_type") sort: Any?,
            @Field("category_id") category_id: Any?,
            @Field("is_size") is_size: Any?,
            @Field("filter_type") filter_type: Any?,
            @Field("ranking") ranking: Any?
    ): Observable<DataResp<PageEntity<BtGameMultiItemEntity>>>

    /**
     * All five fields are required strings.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-category-games")
    fun getCategoryGames(
            @Field("page") page: Int,
            @Field("type_id") typeId: String,
            @Field("sort_type") sortType: String,
            @Field("language_id") languageId: String,
            @Field("size_id") sizeId: String
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * language_id and size_id are Ints here, Strings in getCategoryGames.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-category-games-by-tag")
    fun getCategoryGamesByTag(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String,
            @Field("sort_type") sortType: String,
            @Field("language_id") languageId: Int,
            @Field("size_id") sizeId: Int
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Adds type_id to the tag form; every field is required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-category-games-by-tags")
    fun getCategoryGamesByTags(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String,
            @Field("type_id") typeId: String,
            @Field("sort_type") sortType: String,
            @Field("language_id") languageId: Int,
            @Field("size_id") sizeId: Int
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Same path as getMomentCmtDetail, with target_id instead of comment_id, parsed as
     * GameCmtEntity.
     */
    @Headers("url_type:second")
    @GET("v1/moment/comment-detail")
    fun getCmtDetail(
            @Query("target_id") targetId: String
    ): Observable<DataResp<GameCmtEntity>>

    /**
     * Same path as getInventoryCmtList, sending cmt_page and post_id, with the page as a String.
     */
    @Headers("url_type:second")
    @GET("v1/algame/comment-list")
    fun getCmtList(
            @Query("cmt_page") cmtPage: String,
            @Query("post_id") postId: String
    ): Observable<DataResp<PageEntity<TopicPostCmtEntity>>>

    /**
     * All three fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-cmt-replies")
    fun getCmtReplies(
            @Field("cmt_id") cmtId: String,
            @Field("page") page: Int,
            @Field("sort") sort: Int
    ): Observable<DataResp<PageEntity<CmtReplyEntity>>>

    /**
     * The same endpoint as getCollectInventoryAndSpecial.
     */
    @Headers("url_type:second")
    @GET("v1/algame/collect-algame-and-special")
    fun getCollectInventory(
            @Query("page") page: Int
    ): Observable<DataResp<CollectInventoryEntity>>

    /**
     * comment_ids defaults to null and is then left out; the payload is untyped.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/zone-comment-list")
    fun getCommentList(
            @Field("post_id") postId: String,
            @Field("type") type: String,
            @Field("comment_ids") commentIds: String? = null
    ): Observable<DataResp<Any>>

    /**
     * The recommend wall's comments; the same endpoint as getRecommendWallList.
     */
    @Headers("url_type:second")
    @GET("v1/comment/al-comment-list")
    fun getCommentList(
            @Query("page") page: Int,
            @Query("refresh") refresh: Int,
            @Query("comment_ids") commentIds: String
    ): Observable<DataResp<PageEntity<GameCmtEntity>>>

    /**
     * Both fields are required strings.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-comments")
    fun getComments(
            @Field("activity") activity: String,
            @Field("activity2") activity2: String
    ): Observable<DataResp<PageEntity<InventoryCmtEntity>>>

    /**
     * Same field as getGameCoupons, posted to another path with url_type:second.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-coupon-list")
    fun getCouponList(
            @Field("sdk_game_id") sdk_game_id: String
    ): Observable<DataResp<List<CouponEntity>>>

    /**
     * page is sent as a String here.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-cover-list")
    fun getCoverList(
            @Field("page") page: String
    ): Observable<DataResp<PageEntity<CoverEntity>>>

    /**
     * Parameterless plain list of games.
     */
    @Headers("url_type:second")
    @GET("v1/account/user-game-list")
    fun getDownloadGameList(): Observable<DataResp<List<GameItemEntity>>>

    /**
     * Same path as getMakerGameList without a company_id; every query value is required.
     */
    @Headers("url_type:second")
    @GET("v1/common/company-game-list")
    fun getEnterGameList(
            @Query("type") type: String,
            @Query("is_free") isFree: String,
            @Query("sort_type") sortType: String
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * size defaults to null and is then omitted; every other field is required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-filter-game-list")
    fun getFilterGameList(
            @Field("page") page: Int,
            @Field("category_id") categoryId: String,
            @Field("tag_id") tagId: String,
            @Field("size_type") sizeType: String,
            @Field("target_id") targetId: String,
            @Field("sort_type") sortType: String,
            @Field("size") size: String? = null
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * The result list is typed MutableList.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-filter-tags")
    fun getFilterTags(
            @Field("game_category_id") gameCategoryId: String
    ): Observable<DataResp<MutableList<FrgGameFilterTagEntity>>>

    /**
     * get_type is a required String.
     */
    @Headers("url_type:second")
    @GET("v1/resource/talent-list")
    fun getForeignRankList(
            @Query("page") page: Int,
            @Query("get_type") getType: String
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Sends one position id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-frg-game-filter-tags")
    fun getFrgGameFilterTags(
            @Field("position_id") positionId: String
    ): Observable<DataResp<List<FrgGameFilterTagEntity>>>

    /**
     * The same endpoint as getGameDetailTools.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/get-detail-tool-data")
    fun getGameDetailTool(
            @Field("game_id") gameId: String,
            @Field("game_type") gameType: Int? = null,
            @Field("topic_id") topicId: String
    ): Observable<DataResp<GameDetailToolEntity>>

    /**
     * Same path as getGameFilterTag, sending position_id and frag_id.
     */
    @Headers("url_type:second")
    @GET("v1/common/tagname-by-condition")
    fun getGameFilterTags(
            @Query("position_id") positionId: String,
            @Query("frag_id") fragId: String
    ): Observable<DataResp<List<GameFilterTagEntity>>>

    /**
     * Same path as getPlatformGameList, parsed as GameSimilarEntity instead of a page.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-platform-game")
    fun getGameFragList(
            @Query("page") page: Int
    ): Observable<DataResp<GameSimilarEntity>>

    /**
     * The games of a tag with the filter popup's choices (version, net, size, state).
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getGameListByFilter(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String,
            @Field("version_type") versionType: Int,
            @Field("position_type") activityPositionType: String,
            @Field("filter_mode") filterMode: Int,
            @Field("net_type") netType: Int,
            @Field("game_type") gameType: String,
            @Field("size_type") sizeType: Int,
            @Field("is_discount") isDiscount: String,
            @Field("status_type") stateType: Int
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Both filters default to null and are then omitted.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-game-list-by-tag")
    fun getGameListByTag(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String? = null,
            @Field("sort_type") sortType: String? = null
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Sends page and param1.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-game-list-by-type")
    fun getGameListByType(
            @Field("page") page: Int,
            @Field("param1") param1: String
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Encrypt header; page and game_id are required.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/zone-game-history")
    fun getGameQuList(
            @Field("page") page: Int,
            @Field("game_id") gameId: String
    ): Observable<DataResp<PageEntity<GameQuEntity>>>

    /**
     * Parameterless read into a ListPagerEntity of tags.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-game-tags")
    fun getGameTags(): Observable<DataResp<ListPagerEntity<TagEntity>>>

    /**
     * Both fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-game-topic-page")
    fun getGameTopicPage(
            @Field("page") page: Int,
            @Field("keyword") keyword: String
    ): Observable<DataResp<PageEntity<GameTopicEntity>>>

    /**
     * Page-only read parsed into MainHomeEntity.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-game-type")
    fun getGameType(
            @Field("page") page: Int
    ): Observable<DataResp<MainHomeEntity>>

    /**
     * Same request as getGoogleRank, with no page default.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/foreign-rank-list")
    fun getGoogleRankList(
            @Field("page") page: Int,
            @Field("type") type: String
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Parameterless read into MoTanHomeEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-home-data")
    fun getHomeData(): Observable<DataResp<MoTanHomeEntity>>

    /**
     * Page-only read into GameItemEntity pages.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-hot-search-games")
    fun getHotSearchGames(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * IndexEntity comes from the game2333 entity package, not from the mwzs one.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-index-data")
    fun getIndexData(): Observable<DataResp<IndexEntity>>

    /**
     * The games of the installed packages (as JSON); type "1" answers the game list form.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-installed-games")
    fun getInstalledGames(
            @Field("package_list") packageList: String
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * The two-parameter overload parses a ListPagerEntity, not a PageEntity, so the two overloads
     * return different wrappers for the same path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-installed-games")
    fun getInstalledGames(
            @Field("package_list") packageList: String,
            @Field("type") type: String
    ): Observable<DataResp<ListPagerEntity<GameItemEntity>>>

    /**
     * A request method despite the name; it does not return a shared instance.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-instance")
    fun getInstance(): Observable<DataResp<NewsSquareEntity>>

    /**
     * Every field is required, including an empty search keyword.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-inventory")
    fun getInventory(
            @Field("page_num") pageNum: Int,
            @Field("page_num2") pageNum2: Int,
            @Field("filter_id") filterId: Int,
            @Field("tag_id") tag_id: String,
            @Field("type") type: Int,
            @Field("search_keyword") searchKeyword: String
    ): Observable<DataResp<InventoryEntity>>

    /**
     * All three fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-inventory-games")
    fun getInventoryGames(
            @Field("page") page: Int,
            @Field("game_id") gameId: String,
            @Field("type") type: String
    ): Observable<DataResp<PageEntity<InventoryGameEntity>>>

    /**
     * Parameterless ad read.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-mwad")
    fun getMWAd(): Observable<DataResp<MWAdEntity>>

    /**
     * Parameterless read into MainCateEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-main-cate")
    fun getMainCate(): Observable<DataResp<MainCateEntity>>

    /**
     * Parameterless read into MainCateEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-main-cate-list")
    fun getMainCateList(): Observable<DataResp<MainCateEntity>>

    /**
     * Parameterless read into MainCateEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-main-cates")
    fun getMainCates(): Observable<DataResp<MainCateEntity>>

    /**
     * Plain list of MainHomeTabEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-main-home-tabs")
    fun getMainHomeTabs(): Observable<DataResp<List<MainHomeTabEntity>>>

    /**
     * Sends the company as id rather than company_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-maker-games")
    fun getMakerGames(
            @Field("id") id: String,
            @Field("page") page: Int,
            @Field("sort") sort: Int
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Page-only read of posts.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-mo-tan-post-list")
    fun getMoTanPostList(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Game-list path with type, cate_game_mid and subcate_mid; all required.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/game-list")
    fun getNewGameList(
            @Field("page") page: Int,
            @Field("type") type: String,
            @Field("cate_game_mid") cateGameMid: String,
            @Field("subcate_mid") subcateMid: String
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Same result type as getAppPermissions, read from another path with other field names.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-permission-list")
    fun getPermissionList(
            @Field("game_id") gameId: String,
            @Field("type") type: String
    ): Observable<DataResp<List<GameDetailPermissionEntity>>>

    /**
     * Same path as getCommunityPostActivityList, using p and type as query names.
     */
    @Headers("url_type:second")
    @GET("v1/topic/activity-active-list")
    fun getPostActivityList(
            @Query("p") p: Int,
            @Query("type") type: Int
    ): Observable<DataResp<PageEntity<PostActivityEntity>>>

    /**
     * Same path as getGamePostCmtList, using cmt_page and post_id.
     */
    @Headers("url_type:second")
    @GET("v1/topic/active-comment-list")
    fun getPostCmtList(
            @Query("cmt_page") cmtPage: Int,
            @Query("post_id") postId: String
    ): Observable<DataResp<PageEntity<TopicPostCmtEntity>>>

    /**
     * Same path as getFollowPostList, using page_num.
     */
    @Headers("url_type:second")
    @GET("v1/topic/follow-active")
    fun getPostList(
            @Query("page_num") pageNum: Int
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Same path as getMomentCmtList, using id instead of moment_id.
     */
    @Headers("url_type:second")
    @GET("v1/moment/moment-comment-list")
    fun getQuCmtList(
            @Query("id") id: String,
            @Query("page") page: Int,
            @Query("sort") sort: String
    ): Observable<DataResp<PageEntity<GameQuCmtEntity>>>

    /**
     * Sends one id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-qu-info")
    fun getQuInfo(
            @Field("id") id: String
    ): Observable<DataResp<GameQuEntity>>

    /**
     * reward_range defaults to null and is then omitted; the Int overload at the end of the
     * interface reads the same path into MPEntity pages.
     */
    @Headers("url_type:resource")
    @GET("v1/resource/rank-list-by-popularity")
    fun getRankList(
            @Query("page") page: Int,
            @Query("rank_type") rankType: String,
            @Query("reward_range") rewardRange: String? = null
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Same path as getHomeTabList, but carries no headers at all and parses MainRankTabEntity.
     */
    @GET("v1/common/home-tab-list")
    fun getRankTabList(): Observable<DataResp<List<MainRankTabEntity>>>

    /**
     * Same request as getRecommendWallBanner.
     */
    @Headers("url_type:second")
    @GET("v1/comment/get-banner")
    fun getRecommendBanner(): Observable<DataResp<RecommendWallBannerEntity>>

    /**
     * Page-only coupon read.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-recommend-coupons")
    fun getRecommendCoupons(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<CouponEntity>>>

    /**
     * Parameterless plain list of games.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-recommend-games")
    fun getRecommendGames(): Observable<DataResp<List<GameItemEntity>>>

    /**
     * The recommend wall's comments; refresh 1 asks for a new order, excluding the ids already
     * shown.
     */
    @Headers("url_type:second")
    @GET("v1/comment/al-comment-list")
    fun getRecommendWallList(
            @Query("page") page: Int,
            @Query("refresh") refresh: Int,
            @Query("comment_ids") commentIds: String
    ): Observable<DataResp<PageEntity<GameCmtEntity>>>

    /**
     * Same field set as getInventory, posted to another path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-refresh-inventory")
    fun getRefreshInventory(
            @Field("page_num") pageNum: Int,
            @Field("page_num2") pageNum2: Int,
            @Field("filter_id") filterId: Int,
            @Field("tag_id") tag_id: String,
            @Field("type") type: Int,
            @Field("search_keyword") searchKeyword: String
    ): Observable<DataResp<InventoryEntity>>

    /**
     * Sends page and param1.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-replies")
    fun getReplies(
            @Field("page") page: Int,
            @Field("param1") param1: String
    ): Observable<DataResp<PageEntity<UserTopicDynamicCmtReplyEntity>>>

    /**
     * Sends one game_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-share")
    fun getShare(
            @Field("game_id") gameId: String
    ): Observable<DataResp<ShareEntity>>

    /**
     * Sends one share_activity_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-share-entity")
    fun getShareEntity(
            @Field("share_activity_id") shareActivityId: String
    ): Observable<DataResp<ShareEntity>>

    /**
     * Same path as getGameShareInfo, adding catid and parsing GameShareInfo.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-share-info")
    fun getShareInfo(
            @Field("id") id: String,
            @Field("catid") catid: Int
    ): Observable<DataResp<GameShareInfo>>

    /**
     * Parameterless read into GameSimilarEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-similar")
    fun getSimilar(): Observable<DataResp<GameSimilarEntity>>

    /**
     * Same path as getSpecialTopicListByType, using topic_tag_id, current_page and type.
     */
    @Headers("url_type:second")
    @GET("v1/special/list-by-classify")
    fun getSpecialTopicList(
            @Query("topic_tag_id") topicTagId: String,
            @Query("current_page") currentPage: Int,
            @Query("type") type: Int
    ): Observable<DataResp<PageEntity<SpecialTopicEntity>>>

    /**
     * Page-only read.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-special-topics")
    fun getSpecialTopics(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<SpecialTopicEntity>>>

    /**
     * Both fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-special-topics-by-sort")
    fun getSpecialTopicsBySort(
            @Field("selected_type_id") selectedTypeId: String,
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<SpecialTopicEntity>>>

    /**
     * Same request as getMySpeedUpExpireTime.
     */
    @Headers("url_type:second")
    @GET("v1/speedup/my-expire-time")
    fun getSpeedUpExpireTime(): Observable<DataResp<MySpeedUpExpireTimeEntity>>

    /**
     * Reads my-tag/list as pages of the nested GoodGameEntity.Detail.
     */
    @Headers("url_type:second")
    @GET("v1/my-tag/list")
    fun getTagCateList(): Observable<DataResp<PageEntity<GoodGameEntity.Detail>>>

    /**
     * Same request as getInventoryTagCates.
     */
    @Headers("url_type:second")
    @GET("v1/algame/tag-list")
    fun getTagCates(): Observable<DataResp<List<TagCateEntity>>>

    /**
     * The Any? fields are sent with toString() and dropped when null; type is a required Int.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-tag-games")
    fun getTagGames(
            @Field("page") page: Int,
            @Field("activity_position_type") activityPositionType: Any?,
            @Field("tag_id") tagId: Any?,
            @Field("filter_mode") filterMode: Any?,
            @Field("size_type") sizeType: Any?,
            @Field("state_type") stateType: Any?,
            @Field("type") type: Int
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * Parameterless read into TencentGameEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-tencent-game")
    fun getTencentGame(): Observable<DataResp<TencentGameEntity>>

    /**
     * Same absolute path as getSpeedTestList.
     */
    @Headers("url_type:second")
    @GET("/v1/game/speed-test-list")
    fun getTestSpeedList(): Observable<DataResp<List<TestSpeedEntity>>>

    /**
     * Page-only read.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-today-new-games")
    fun getTodayNewGames(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Sends one topic id; the payload is untyped.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-topic")
    fun getTopic(
            @Field("topic_id") topicId: String
    ): Observable<DataResp<Any>>

    /**
     * A special topic's page.
     */
    @Headers("url_type:second")
    @GET("v1/special/detail")
    fun getTopicDetail(
            @Query("topic_id") topicId: String
    ): Observable<DataResp<TopicEntity>>

    /**
     * The topics of one classification.
     */
    @Headers("url_type:second")
    @GET("v1/topic/topic-list")
    fun getTopicList(
            @Query("page") page: Int,
            @Query("classify_id") classifyId: String
    ): Observable<DataResp<PageEntity<GameTopicEntity>>>

    /**
     * The posts of one topic type (4: guides), newest first unless a sort is given.
     */
    @Headers("url_type:second")
    @GET("v1/topic/topic-active-list")
    fun getTopicList(
            @Query("page") page: Int,
            @Query("type") type: String,
            @Query("sort") sort: String = ""
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Topics found by name.
     */
    @Headers("url_type:second")
    @GET("v1/topic/topic-list")
    fun getTopicList(
            @Query("page") page: Int,
            @Query("keyword") keyword: String,
            @Query("type") type: Int
    ): Observable<DataResp<PageEntity<GameTopicEntity>>>

    /**
     * Sends one id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-topic-post-cmt-detail")
    fun getTopicPostCmtDetail(
            @Field("id") id: String
    ): Observable<DataResp<TopicPostCmtEntity>>

    /**
     * Both fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-topic-post-list")
    fun getTopicPostList(
            @Field("page") page: Int,
            @Field("role") role: String
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Sends page_num and member_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/get-topic-posts")
    fun getTopicPosts(
            @Field("page_num") pageNum: Int,
            @Field("member_id") memberId: String
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Plain list of SpecialTopicTypeEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-type-list")
    fun getTypeList(): Observable<DataResp<List<SpecialTopicTypeEntity>>>

    /**
     * Same path as getGameRankListNew, with url_type:second instead of encrypt.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/rank-list-by-type-redis")
    fun getUpGameRankList(
            @Field("page") page: Int,
            @Field("type") type: String
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Plain list of members.
     */
    @Headers("url_type:second")
    @GET("v1/game/get-up-list")
    fun getUpList(): Observable<DataResp<List<UpOrUserEntity>>>

    /**
     * Reads user/dress-up-list into UpMasterRankEntity pages.
     */
    @Headers("url_type:second")
    @GET("v1/user/dress-up-list")
    fun getUpRankList(
            @Query("page") page: Int
    ): Observable<DataResp<PageEntity<UpMasterRankEntity>>>

    /**
     * No headers; page defaults to null, and a bare call then sends no page field.
     */
    @FormUrlEncoded
    @POST("v1/appointment/list")
    fun getYYGameList(
            @Field("page") page: Int? = null
    ): Observable<DataResp<PageEntity<YYGameEntity>>>

    /**
     * Parameterless read into GoodGameEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/good-game")
    fun goodGame(): Observable<DataResp<GoodGameEntity>>

    /**
     * All four fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/inventory-topics")
    fun inventoryTopics(
            @Field("game_id") gameId: String,
            @Field("type") type: String,
            @Field("page") page: Int,
            @Field("filter_id") filterId: Int
    ): Observable<DataResp<PageEntity<SpecialTopicEntity>>>

    /**
     * Sends one topic id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/is-topic-collected")
    fun isTopicCollected(
            @Field("topic_id") topicId: String
    ): Observable<DataResp<Any>>

    /**
     * Likes (1) or unlikes (2) a comment of the given type.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/moment-praise")
    fun like(
            @Field("target_id") targetId: String,
            @Field("operate") operate: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * Likes (1) or unlikes (0) a post (type 2) or a comment (type 3).
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/praise")
    fun like(
            @Field("target_id") targetId: String,
            @Field("target_type") targetType: Int,
            @Field("operate") operate: Int
    ): Observable<DataResp<Any>>

    /**
     * Sends comment_id, type and param2.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/like-action")
    fun likeAction(
            @Field("comment_id") comment_id: String,
            @Field("type") type: Int,
            @Field("param2") param2: Int
    ): Observable<DataResp<Any>>

    /**
     * All three fields are strings.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/like-cmt")
    fun likeCmt(
            @Field("comment_id") comment_id: String,
            @Field("is_like") isLike: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * Posts to topic/praise with id, type and param2 rather than the target_id, target_type and
     * operate that likeGameTopic sends there.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/topic/praise")
    fun likeGame(
            @Field("id") id: String,
            @Field("type") type: Int,
            @Field("param2") param2: Int
    ): Observable<DataResp<Any>>

    /**
     * type and param2 default to null and are then omitted.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/like-post")
    fun likePost(
            @Field("id") id: String,
            @Field("type") type: Int? = null,
            @Field("param2") param2: Int? = null
    ): Observable<DataResp<Any>>

    /**
     * Sends one sign value.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/mac-sign")
    fun macSign(
            @Field("sign") sign: String
    ): Observable<DataResp<Any>>

    /**
     * Parameterless and untyped.
     */
    @Headers("url_type:second")
    @GET("v1/game/main-home-tabs")
    fun mainHomeTabs(): Observable<DataResp<Any>>

    /**
     * Posts comment_id and type to the operator deletion path that deleteInventoryCmtByOperator
     * reaches with target_id and target_type.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/del-comment-by-operator")
    fun operatorDeleteCmt(
            @Field("comment_id") comment_id: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * Same path as deleteInventoryByOperator, sending id instead of algame_list_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/algame/del-algame-by-operator")
    fun operatorDeleteInventory(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * The page is a String named get_cover_page.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/platform-cover-list")
    fun platformCoverList(
            @Field("get_cover_page") getCoverPage: String
    ): Observable<DataResp<PageEntity<CoverEntity>>>

    /**
     * Multipart post from the caller's part map.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/game/post-dynamic-comment")
    fun postDynamicComment(
            @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * Sends one string named param_file_list.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/post-inventory-comment")
    fun postInventoryComment(
            @Field("param_file_list") paramFileList: String
    ): Observable<DataResp<Any>>

    /**
     * Multipart post from the caller's part map.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/game/post-qu-cmt")
    fun postQuCmt(
            @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * All three fields are strings.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/praise-comment")
    fun praiseComment(
            @Field("comment_id") comment_id: String,
            @Field("is_like") isLike: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * Sends one id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/prebook-game")
    fun prebookGame(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * Every filter is required; sort_hot is the only Int.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/request-filtered-game-list")
    fun requestFilteredGameList(
            @Field("page") page: Int,
            @Field("tag_ids") tagIds: String,
            @Field("only_vip") onlyVip: String,
            @Field("game_sort") gameSort: String,
            @Field("game_size") gameSize: String,
            @Field("game_charge") gameCharge: String,
            @Field("sort_hot") sortHot: Int,
            @Field("player_game_type") playerGameType: String
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * All three fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/request-game-list")
    fun requestGameList(
            @Field("page") page: Int,
            @Field("tag_id") tagId: String,
            @Field("game_sort") gameSort: String
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * mobile defaults to null and is then omitted.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/reserve-game")
    fun reserveGame(
            @Field("id") id: String,
            @Field("is_bind_mobile") isBindMobile: String,
            @Field("mobile") mobile: String? = null
    ): Observable<DataResp<Any>>

    /**
     * All three fields are required strings.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/reserve-game-request")
    fun reserveGameRequest(
            @Field("game_id") gameId: String,
            @Field("is_reserve") isReserve: String,
            @Field("appointment_time") appointment_time: String
    ): Observable<DataResp<Any>>

    /**
     * reward_amount is an Int; every field is required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/reward")
    fun reward(
            @Field("rid") rid: String,
            @Field("reward_amount") rewardAmount: Int,
            @Field("content") content: String,
            @Field("member_id") member_id: String
    ): Observable<DataResp<Any>>

    /**
     * Game search; the optional fields narrow it (a game type, emulator games, platform-coin games,
     * page size).
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/search")
    fun searchGame(
            @Field("page") page: Int,
            @Field("q") keyword: String,
            @Field("type") type: String? = null,
            @Field("is_mg") is_mg: String? = null,
            @Field("quick_pay") quick_pay: String? = null,
            @Field("page_size") limit: Int? = null
    ): Observable<DataResp<SearchResultEntity>>

    /**
     * Both fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/search-game-topic")
    fun searchGameTopic(
            @Field("page") page: Int,
            @Field("keyword") keyword: String
    ): Observable<DataResp<PageEntity<GameTopicEntity>>>

    /**
     * Game search with a page; the optional fields narrow it to games that take the saving card or
     * platform coins.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/search")
    fun searchGames(
            @Field("page") page: Int,
            @Field("q") keyword: String,
            @Field("type") type: String? = null,
            @Field("support_smc") supportSmc: String? = null,
            @Field("support_plat_coin") supportPlatCoin: String? = null
    ): Observable<DataResp<SearchResultEntity>>

    /**
     * Reports a search keyword.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/search-record")
    fun searchGames(
            @Field("q") keyword: String
    ): Observable<DataResp<Any>>

    /**
     * Same search path with a required refresh string.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/search")
    fun searchGamesPage(
            @Field("page") page: Int,
            @Field("q") keyword: String,
            @Field("refresh") refresh: String
    ): Observable<DataResp<SearchResultEntity>>

    /**
     * Sends one keyword.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/search-keyword")
    fun searchKeyword(
            @Field("keyword") keyword: String
    ): Observable<DataResp<Any>>

    /**
     * Sends page and key_word.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/search-post")
    fun searchPost(
            @Field("page") page: Int,
            @Field("key_word") keyWord: String
    ): Observable<DataResp<PageEntity<GameTopicPostItemEntity>>>

    /**
     * Parameterless read into SearchAllAndTagEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/search-tags")
    fun searchTags(): Observable<DataResp<SearchAllAndTagEntity>>

    /**
     * Both fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/set-cmt-invisible")
    fun setCmtInvisible(
            @Field("comment_id") commentId: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * collect is an Int.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/set-collect")
    fun setCollect(
            @Field("id") id: String,
            @Field("collect") collect: Int
    ): Observable<DataResp<Any>>

    /**
     * Sends one id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/set-inventory-invisible")
    fun setInventoryInvisible(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * Sends one id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/set-invisible")
    fun setInvisible(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * What to share for a task (title, text, picture, link).
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/task/share-info")
    fun shareEntity(
            @Field("params") params: String
    ): Observable<DataResp<ShareEntity>>

    /**
     * Both fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/share-request")
    fun shareRequest(
            @Field("id") id: String,
            @Field("share_type") shareType: String
    ): Observable<DataResp<Any>>

    /**
     * id is an Int here, unlike the string ids elsewhere.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/similar-games")
    fun similarGames(
            @Field("id") id: Int
    ): Observable<DataResp<GameSimilarEntity>>

    /**
     * Sends one game_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/stat-game-download")
    fun statGameDownload(
            @Field("game_id") gameId: String
    ): Observable<DataResp<Any>>

    /**
     * Sends one package name.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/stat-mod-install")
    fun statModInstall(
            @Field("package_name") packageName: String
    ): Observable<DataResp<Any>>

    /**
     * Sends one content string.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/submit-keyword")
    fun submitKeyword(
            @Field("content") content: String
    ): Observable<DataResp<Any>>

    /**
     * Both fields are required.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/submit-share")
    fun submitShare(
            @Field("share_id") shareId: String,
            @Field("share_type") shareType: String
    ): Observable<DataResp<Any>>

    /**
     * type is an Int; target_id is a string.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/submit-target")
    fun submitTarget(
            @Field("type") type: Int,
            @Field("target_id") targetId: String
    ): Observable<DataResp<Any>>

    /**
     * Sends the vote id and the chosen option id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/submit-vote")
    fun submitVote(
            @Field("id") id: String,
            @Field("tmp_selected_option_id") tmpSelectedOptionId: String
    ): Observable<DataResp<Any>>

    /**
     * A POST form on game/tag-list, unlike the GET on type-tag-list used by getTypeTagList and
     * getTagList.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/tag-list")
    fun tagList(
            @Field("game_type") gameType: String
    ): Observable<DataResp<PageEntity<TagEntity>>>

    /**
     * All three fields are strings.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/toggle-like")
    fun toggleLike(
            @Field("comment_id") comment_id: String,
            @Field("is_like") isLike: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * is_collected is sent as a String.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/toggle-topic-collect")
    fun toggleTopicCollect(
            @Field("topic_id") topicId: String,
            @Field("is_collected") isCollected: String
    ): Observable<DataResp<Any>>

    /**
     * Sends one id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/toolbox-item-click")
    fun toolboxItemClick(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * Parameterless read into ToolboxContentEntity.
     */
    @Headers("url_type:second")
    @GET("v1/game/toolcase")
    fun toolcase(): Observable<DataResp<ToolboxContentEntity>>

    /**
     * Sends one id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/uncollect-game")
    fun uncollectGame(
            @Field("id") id: String
    ): Observable<DataResp<Any>>

    /**
     * The app list is one string, serialized by the caller.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/upload-local-apps")
    fun uploadLocalApps(
            @Field("current_local_app_list") currentLocalAppList: String
    ): Observable<DataResp<Any>>

    /**
     * Parameterless read into YYGameEntity pages.
     */
    @Headers("url_type:second")
    @GET("v1/game/yy-game-ids")
    fun yyGameIds(): Observable<DataResp<PageEntity<YYGameEntity>>>

    /**
     * Checks a game comment's text (and its other fields) before it is posted; the answer says
     * whether it holds sensitive words.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/comment/check-sensitive")
    fun submitSensitive(
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<SensitiveEntity>>

    /**
     * A member's ranking of MP resources (sort 1 popular, 2 reward) over a range of days.
     */
    @Headers("url_type:resource")
    @GET("v1/resource/rank-list-by-popularity")
    fun getRankList(
            @Query("page") page: Int,
            @Query("rank_type") rankType: Int,
            @Query("reward_range") range: Int
    ): Observable<DataResp<PageEntity<MPEntity>>>
}
