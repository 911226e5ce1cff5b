package com.lorvivik.mwzs.http.api

import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.DataRespEntity
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameTypeEntity
import com.lorvivik.mwzs.entity.ListPagerEntity
import com.lorvivik.mwzs.entity.MainHomeEntity
import com.lorvivik.mwzs.entity.MainRankTabEntity
import com.lorvivik.mwzs.entity.SearchResultEntity
import com.lorvivik.mwzs.entity.TagCateEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each call returns a cold Observable, so a request is sent only when it is subscribed to. The
 * home and tag category calls add a Cache-Control header allowing 120-second reuse, but only if
 * the HTTP client has a cache. Kotlin default arguments fill page, tag_id, net_type, game_type,
 * sort_type, catid and modelid only for Kotlin callers, and Java callers must pass every value.
 * getTagGameList and getTagGamePageList hit the same endpoint and differ only in how the body is
 * parsed. search has no default keyword, so a keyword is always required. The POST methods send
 * their fields as a form-encoded body rather than as query parameters. getGameList and the first
 * three values of getTagGameList have no defaults: api2.GameApi declares the same names and,
 * through ApiService, the shorter calls must land on those.
 */
interface GameApi {

    /**
     * 获取首页数据
     */
    @Headers("Cache-Control:public,max-age=120")
    @GET("index.php?m=api&c=home&a=index")
    fun getMainHomeInfo(): Observable<DataRespEntity<MainHomeEntity>>

    /**
     * 首页标签分类数据
     */
    @Headers("Cache-Control:public,max-age=120")
    @GET("index.php?m=api&c=home&a=tag_category")
    fun getMainTagCateInfo(): Observable<DataRespEntity<List<TagCateEntity>>>

    /**
     * 标签分类 分页
     *
     * @param page  页码
     * @param tagId 标签ID
     * @param netType 分类
     * @param sortType 排序
     */
    @GET("index.php?m=api&c=home&a=tag_game_list")
    fun getTagGameList(@Query("page") page: Int, @Query("tag_id") tagId: String, @Query("net_type") netType: String, @Query("sort_type") sortType: String = "2"): Observable<DataRespEntity<GameTypeEntity>>

    /**
     * 标签分类 分页
     *
     * @param page  页码
     * @param tagId 标签ID
     * @param netType 分类
     * @param sortType 排序
     */
    @GET("index.php?m=api&c=home&a=tag_game_list")
    fun getTagGamePageList(@Query("page") page: Int = 1, @Query("tag_id") tagId: String = "0", @Query("net_type") netType: String = "2", @Query("sort_type") sortType: String = "2"): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * 游戏列表
     *
     * @param page     页码
     * @param gameType 游戏类型
     * @param sortType 数据类型
     */
    @GET("index.php?m=api&c=home&a=game_list")
    fun getGameList(@Query("page") page: Int, @Query("tag_id") tagId: String, @Query("game_type") gameType: String,
                    @Query("sort_type") sortType: String): Observable<DataRespEntity<ListPagerEntity<GameItemEntity>>>

    /**
     * 游戏排行榜
     *
     * @param page     页码
     * @param gameType 游戏类型
     * @param sortType 数据类型
     */
    @GET("index.php?m=api&c=home&a=top_list")
    fun getGameRankList(@Query("page") page: Int = 1, @Query("game_type") gameType: String = "0", @Query("sort_type") sortType: String = "2",
                        @Query("is_yy") is_yy: String = "0"): Observable<DataResp<PageEntity<GameItemEntity>>>


    /**
     *
     * 排行榜分类数据
     *
     */
    @GET("index.php?m=api&c=home&a=top_type_list")
    fun getGameRankTab(): Observable<DataRespEntity<List<MainRankTabEntity>>>

    /**
     * 首页 - 炙手可热和搜索数据
     */
    @GET("index.php?m=api&c=home&a=search_init")
    fun getHotSearch(): Observable<DataRespEntity<ListPagerEntity<GameItemEntity>>>

    /**
     * 搜索
     *
     * @param page 页码
     * @param gameType 游戏类型
     * @param keyword 关键词
     */
    @GET("index.php?m=api&c=home&a=search")
    fun search(@Query("page") page: Int = 1, @Query("q") keyword: String, @Query("game_type") gameType: String = "0"): Observable<DataRespEntity<SearchResultEntity>>

    /**
     * 游戏下载量统计
     */
    @GET("index.php?m=api&c=count&a=downloads")
    fun downloadCounts(@Query("id") id: String, @Query("modelid") modelid: String = "2"): Observable<DataRespEntity<Any>>

    /**
     * 游戏浏览量统计
     */
    @GET("index.php?m=api&c=count&a=views")
    fun gameDetailCounts(@Query("id") id: String, @Query("modelid") modelid: String = "2"): Observable<DataRespEntity<Any>>

    /**
     *
     * 游戏信息
     * @param gameId 游戏ID
     * @param gameType 游戏类型
     */
    @GET("index.php?m=api&c=home&a=game_detail")
    fun getGameInfo(@Query("id") gameId: String, @Query("catid") gameType: String = "6"): Observable<DataRespEntity<GameInfo>>

    /**
     * 检查版本是否有更新
     *
     * @param package_list 包名列表
     * @param type 终端类型
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=home&a=check_package_update")
    fun checkPackageUpdate(
        @Field("package_list") package_list: String,
        @Field("type") type: String
    ): Observable<DataRespEntity<ListPagerEntity<GameItemEntity>>>

    /**
     * 游戏报错
     *
     * @param id 游戏ID
     * @param catid 游戏类型
     * @param content 内容
     * @param note 备注
     */
    @FormUrlEncoded
    @POST("index.php?m=api&c=home&a=game_report")
    fun report(
        @Field("id") id: String,
        @Field("catid") catid: String,
        @Field("content") content: String,
        @Field("note") note: String
    ): Observable<DataResp<Any>>

}
