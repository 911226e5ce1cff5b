/*
 * Declares the Retrofit service for game resources (游戏资源): browsing lists by category, rank,
 * search, collection and member, uploading, editing, checking and deleting games, comments with
 * replies and likes, rewards (打赏) and reports. Form calls send named fields in a URL-encoded body,
 * GET calls put their arguments in the query string, and the multipart calls send a map of
 * RequestBody parts built by the caller, one part per entry. Each call returns a cold RxJava
 * Observable of DataResp, and lists are wrapped in PageEntity and paged by a page number, except
 * getMPUserRankList, which uses page_num. The url_type header takes one of three values here:
 * encrypt, resource or second. Several paths are reached by two methods that differ only in
 * header, defaults or row type.
 */
package com.lorvivik.mwzs.api2

import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.MPEntity
import com.lorvivik.mwzs.entity.MPUserRankEntity
import com.lorvivik.mwzs.entity.MineResourceCmtReplyEntity
import com.lorvivik.mwzs.entity.MyMPEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.ResourceActivityEntity
import com.lorvivik.mwzs.entity.ResourceCmtEntity
import com.lorvivik.mwzs.entity.ResourceCmtReplyEntity
import com.lorvivik.mwzs.entity.ResourceMaxSizeEntity
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.utils.DeviceInfo

import java.util.LinkedHashMap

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
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.MopanEntity

/**
 * 游戏资源领域的业务接口
 * 如：游戏详情、评论列表
 */
interface ResourceApi {

    /**
     * 伴生对象
     */
    companion object {
        /**
         * Int constant equal to 1, inlined at compile time wherever ResourceApi.MODE_FIRST is
         * read.
         */
        const val MODE_FIRST = 1

        /**
         * getUserRankList uses this as the default for its sort query. Its value is 1, the same
         * number as MODE_FIRST, so a call that leaves sort out sends sort=1.
         */
        const val MODE_SECOND = 1

        /**
         * Kept as a String rather than an Int like the mode constants, so it can be passed to
         * String-typed parameters without conversion.
         */
        const val DEFAULT_SORT = "2"

        /**
         * String constant "3", typed like DEFAULT_SORT rather than like the Int mode constants.
         */
        const val DEFAULT_FILTER = "3"
    }


    /**
     * 首页分类资源
     * @param page 当前页
     * @param type 类型
     * @param sortType 排序
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/resource/index-category")
    fun getIndexCategory(
            @Field("page") page: Int,
            @Field("type") type: Int,
            @Field("sort_type") sortType: Int
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * 检测上传游戏文件大小
     * @param type 类型
     */
    @FormUrlEncoded
    @Headers("url_type:resource")
    @POST("v1/resource/check")
    fun getResourceMaxSize(
            @Field("type") type: Int
    ): Observable<DataResp<ResourceMaxSizeEntity>>

    /**
     * 玩家上传列表
     * @param page 当前页
     * @param status 状态
     * @param targetMemberId 目标用户id
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/resource/my-resource")
    fun getMyResourceList(
            @Field("page") page: Int,
            @Field("status") status: Int,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<MyMPEntity>>>

    /**
     * 收藏管理列表
     * @param page 当前页
     */
    @GET("v1/resource/my-collect-list")
    @Headers("url_type:resource")
    fun getMyCollectList(
            @Query("page") page: Int
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * 安装记录统计
     * @param rid 游戏ID
     * @param packageName 包名
     * @param androidId 设备ID
     */
    @FormUrlEncoded
    @Headers("url_type:resource")
    @POST("v1/resource/install-stat")
    fun installStatistic(
            @Field("rid") rid: String,
            @Field("package_name") packageName: String,
            @Field("android_id") androidId: String = DeviceInfo.androidId
    ): Observable<DataResp<Any>>

    /**
     * 收藏/取消收藏
     * @param rid 游戏ID
     * @param operate 操作类型
     */
    @FormUrlEncoded
    @Headers("url_type:resource")
    @POST("v1/resource/collect")
    fun collectResource(
            @Field("rid") rid: String,
            @Field("operate") operate: String
    ): Observable<DataResp<Any>>

    /**
     * 别人的游戏
     * @param page 当前页
     * @param targetRid 游戏Id
     * @param targetMemberId 对方用户id
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/resource/other-resource")
    fun getOtherResourceList(
            @Field("page") page: Int,
            @Field("target_rid") targetRid: String,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * 上传游戏
     */
    @Multipart
    @Headers("url_type:resource")
    @POST("v1/resource/create-resource")
    fun createResource(
            @PartMap map: LinkedHashMap<String, RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * 编辑游戏
     */
    @Multipart
    @Headers("url_type:resource")
    @POST("v1/resource/edit")
    fun editResource(
            @PartMap map: LinkedHashMap<String, RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * 删除游戏
     * @param rid 游戏Id
     */
    @FormUrlEncoded
    @Headers("url_type:resource")
    @POST("v1/resource/del-resource")
    fun deleteResource(
            @Field("rid") rid: String
    ): Observable<DataResp<Any>>

    /**
     * 发布评论
     */
    @Multipart
    @Headers("url_type:second")
    @POST("v1/resource/create-comment")
    fun createComment(
            @PartMap map: LinkedHashMap<String, RequestBody>
    ): Observable<DataResp<SensitiveEntity>>

    /**
     * 点赞
     * @param targetId 点赞游戏id or 评论Id
     * @param operate 操作类型
     * @param type 类型
     */
    @FormUrlEncoded
    @Headers("url_type:resource")
    @POST("v1/resource/praise")
    fun praise(
            @Field("target_id") targetId: String,
            @Field("operate") operate: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>


    /**
     * 评论回复
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/resource/create-comment-reply")
    fun createGameCmtReply(
            @Field("comment_id") commentId: String,
            @Field("content") content: String,
            @Field("reply_id") replyId: String,
            @Field("is_display") isDisplay: String,
            @Field("action_type") actionType: String = "13"
    ): Observable<DataResp<SensitiveEntity>>

    /**
     * 游戏评论列表
     * @param page 当前页
     * @param rid 游戏id
     * @param isAll 是否包含回复
     * @param sort 排序
     */
    @GET("v1/resource/resource-comment-list")
    @Headers("url_type:second")
    fun getCmtReplyList(
            @Query("page") page: Int = 1,
            @Query("rid") rid: String,
            @Query("is_all") isAll: Int,
            @Query("sort") sort: Int = 1
    ): Observable<DataResp<PageEntity<ResourceCmtEntity>>>

    /**
     * 获取评论回复列表
     * @param page 当前页
     * @param commentId 评论Id
     * @param sort 排序
     */
    @GET("v1/resource/comment-reply-list")
    @Headers("url_type:second")
    fun getResourceCmtReplyList(
            @Query("comment_id") commentId: String,
            @Query("page") page: Int,
            @Query("sort") sort: String
    ): Observable<DataResp<PageEntity<ResourceCmtReplyEntity>>>

    /**
     * 删除评论
     * @param comment_id 评论id
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/resource/del-comment")
    fun deleteComment(
            @Field("comment_id") comment_id: String
    ): Observable<DataResp<Any>>

    /**
     * 删除回复
     * @param reply_id 要删除的回复Id
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/resource/del-reply")
    fun deleteReply(
            @Field("reply_id") reply_id: String
    ): Observable<DataResp<Any>>

    /**
     * 游戏评论详情
     * @param commentId 评论Id
     */
    @GET("v1/resource/comment-detail")
    @Headers("url_type:second")
    fun getCommentDetail(
            @Query("comment_id") commentId: String
    ): Observable<DataResp<ResourceCmtEntity>>

    /**
     * 游戏详情
     * @param rid 游戏id
     * @param from 游戏来源
     */
    @GET("v1/resource/detail")
    @Headers("url_type:resource")
    fun getDetailInfo(
            @Query("rid") rid: String,
            @Query("from") from: Int = 0
    ): Observable<DataResp<MPEntity>>

    /**
     * 活动信息
     */
    @GET("v1/resource/activity")
    @Headers("url_type:second")
    fun getActivity(): Observable<DataResp<ResourceActivityEntity>>


    /**
     * 搜索游戏
     * @param page 当前页
     * @param q 搜索名称
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/resource/search")
    fun search(
            @Field("page") page: Int,
            @Field("q") q: String
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * 搜索初始化
     */
    @GET("v1/resource/search-init")
    @Headers("url_type:resource")
    fun getSearchInit(
            @Query("page") page: Int
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * 游戏排行
     * @param page 当前页
     * @param type 排行规则
     * @param rankType 排行类型
     */
    @GET("v1/resource/rank-list-by-popularity")
    @Headers("url_type:resource")
    fun getRankListByPopularity(
            @Query("page") page: Int,
            @Query("type") type: Int,
            @Query("rank_type") rankType: Int
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * 游戏上传列表
     * @param page 当前页
     * @param targetMemberId 目标用户id
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/resource/zone-resource")
    fun getZoneResourceList(
            @Field("page") page: Int,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * 个人空间游戏列表
     * @param page 当前页
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/resource/zone-resource")
    fun getZoneResourceByStatus(
            @Field("page") page: Int,
            @Field("status") status: Int,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<MyMPEntity>>>

    /**
     * 个人空间评论列表
     * @param page 当前页
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/resource/zone-comment-list")
    fun getMineCmtList(
            @Field("page") page: Int = 1,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<ResourceCmtEntity>>>

    /**
     * 个人空间评论回复列表
     * @param page 当前页
     */
    @FormUrlEncoded
    @Headers("url_type:second")
    @POST("v1/resource/zone-reply-list")
    fun getMyCmtReplyList(
            @Field("page") page: Int = 1,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<MineResourceCmtReplyEntity>>>

    /**
     * 达人列表
     * @param page 当前页
     */
    @GET("v1/resource/talent-list")
    @Headers("url_type:second")
    fun getUserRankList(
            @Query("page") page: Int = 1,
            @Query("sort") sort: Int = MODE_SECOND
    ): Observable<DataResp<PageEntity<MPUserRankEntity>>>

    /**
     * 打赏记录列表
     * @param page 当前页
     * @param rid 游戏id
     */
    @GET("v1/reward/reward-record-list")
    @Headers("url_type:resource")
    fun getRewordList(
            @Query("page") page: Int = 1,
            @Query("rid") rid: String
    ): Observable<DataResp<PageEntity<MPEntity.Reword>>>

    /**
     * 打赏
     * @param rid 打赏游戏id
     * @param toMemberId 收打赏用户id
     * @param amounts 打赏数量
     * @param reason 打赏原因
     */
    @FormUrlEncoded
    @Headers("url_type:resource")
    @POST("v1/reward/reward")
    fun giveReward(
            @Field("rid") rid: String,
            @Field("amounts") amounts: Int,
            @Field("reason") reason: String,
            @Field("to_member_id") toMemberId: String
    ): Observable<DataResp<Any>>

    /**
     * 游戏相关的举报
     * @param rid 举报游戏id
     * @param typeList 举报类型
     * @param note 举报原因说明
     * @param belongType 举报所属类型
     */
    @FormUrlEncoded
    @Headers("url_type:resource")
    @POST("v1/resource/report")
    fun report(
            @Field("rid") rid: String,
            @Field("type_list") typeList: String,
            @Field("note") note: String,
            @Field("belong_type") belongType: String = "0"
    ): Observable<DataResp<Any>>

    /**
     * 游戏相关举报，需要上传图片的
     */
    @Headers("url_type:resource")
    @Multipart
    @POST("v1/resource/report")
    fun reportResourceWithImages(
            @PartMap map: LinkedHashMap<String, RequestBody>
    ): Observable<DataResp<Any>>


    /**
     * 验证游戏包
     * @param packageName 包名
     * @param fileMD5 md5
     */
    @FormUrlEncoded
    @Headers("url_type:resource")
    @POST("v1/resource/check-package")
    fun checkPackage(
            @Field("package_name") packageName: String,
            @Field("file_md5") fileMD5: String
    ): Observable<DataResp<Any>>

    /**
     * 玩家上传列表
     * @param page 分页数
     * @param status 游戏状态
     * @param targetMemberId 目标用户id
     */
    @FormUrlEncoded
    @Headers("url_type:encrypt")
    @POST("v1/resource/my-resource")
    fun getMyResourceListAlt(
            @Field("page") page: Int,
            @Field("status") status: Int,
            @Field("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * 上报上传失败
     * @param content 失败内容
     * @param filesize 文件大小
     */
    @FormUrlEncoded
    @Headers("url_type:resource")
    @POST("v1/resource/upload-fail")
    fun reportUploadFail(
            @Field("content") content: String,
            @Field("filesize") filesize: String
    ): Observable<DataResp<Any>>

    /**
     * Posts only a page number to v1/collect/create and reads back a page of MPEntity. It takes no
     * rid or operate, unlike collectResource, which toggles a single game.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/collect/create")
    fun collectResourceList(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * Same path as getMopanList, but it sends only page, so none of the tag or type fields reach
     * the server. The rows decode as GameMultiItemEntity, not MopanEntity.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/get-mopan-list")
    fun getMPRecommendList(
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<GameMultiItemEntity>>>

    /**
     * The second argument goes out under the literal field name param1, so the server key must
     * stay in step with this annotation.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/get-member-resource-cmt-list")
    fun getMemberResourceCmtList(
            @Field("page") page: Int,
            @Field("param1") param1: String
    ): Observable<DataResp<PageEntity<ResourceCmtEntity>>>

    /**
     * The only call here under the v1/frag path. It identifies the member with the field
     * member_id, where the other zone lists use target_member_id.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/frag/frag-resource-list")
    fun getMemberResourceList(
            @Field("page") page: Int,
            @Field("member_id") memberId: String
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * All four filters are non-null Strings, so each field is always present in the form body. An
     * empty string still goes out as the bare key with no value.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/get-mopan-list")
    fun getMopanList(
            @Field("page") page: Int,
            @Field("selected_tag_id") selectedTagId: String,
            @Field("type") type: String,
            @Field("type2") type2: String
    ): Observable<DataResp<PageEntity<MopanEntity>>>

    /**
     * Same path, header and response type as getActivity. Only the name and the annotation order
     * differ, and Retrofit ignores that order.
     */
    @Headers("url_type:second")
    @GET("v1/resource/activity")
    fun getResourceActivity(): Observable<DataResp<ResourceActivityEntity>>

    /**
     * Both is_like and type are sent as text. This is a separate endpoint from praise, which
     * handles likes through target_id and operate.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/like-comment")
    fun likeComment(
            @Field("comment_id") comment_id: String,
            @Field("is_like") isLike: String,
            @Field("type") type: String
    ): Observable<DataResp<Any>>

    /**
     * Pages members' games by a numeric type and an id. Both are sent as form fields, and the
     * header is second.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/member-resource-list")
    fun memberResourceList(
            @Field("page") page: Int,
            @Field("type") type: Int,
            @Field("id") id: String
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * Searches with the field keyword under the second header, whereas search sends q under
     * encrypt to v1/resource/search.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/search-resource-list")
    fun searchResourceList(
            @Field("page") page: Int,
            @Field("keyword") keyword: String
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * Shares its path with getUserRankList but pages with page_num and filters with rank_type
     * instead of sort. Neither parameter has a default.
     */
    @Headers("url_type:second")
    @GET("v1/resource/talent-list")
    fun getMPUserRankList(
            @Query("page_num") pageNum: Int,
            @Query("rank_type") rankType: Int
    ): Observable<DataResp<PageEntity<MPUserRankEntity>>>

    /**
     * Same path, header, field and response as getResourceMaxSize.
     */
    @Headers("url_type:resource")
    @FormUrlEncoded
    @POST("v1/resource/check")
    fun getMaxSize(
            @Field("type") type: Int
    ): Observable<DataResp<ResourceMaxSizeEntity>>

    /**
     * Pages a member's other games. It sends both the current rid and member_id as form fields.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/get-member-other-mplist")
    fun getMemberOtherMPList(
            @Field("page") page: Int,
            @Field("rid") rid: String,
            @Field("member_id") member_id: String
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * Category listing with Int category_id and sort_order. Both are required, since no defaults
     * are given.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/get-mp-cate-list")
    fun getMpCateList(
            @Field("page") page: Int,
            @Field("category_id") categoryId: Int,
            @Field("sort_order") sortOrder: Int
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * Rows share the MPEntity.Reword type with getRewordList, but this one is a form POST to
     * reward-list. The other is a GET to reward-record-list.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/reward/reward-list")
    fun getMpRewardList(
            @Field("page") page: Int,
            @Field("rid") rid: String
    ): Observable<DataResp<PageEntity<MPEntity.Reword>>>

    /**
     * Identical request to getMyCollectList: a GET with page as a query parameter, under the
     * resource header.
     */
    @Headers("url_type:resource")
    @GET("v1/resource/my-collect-list")
    fun getMyCollectResourceList(
            @Query("page") page: Int
    ): Observable<DataResp<PageEntity<MPEntity>>>

    /**
     * The only call under v1/comment. The Int param2 goes into the query string under that literal
     * name, next to sort_type.
     */
    @Headers("url_type:second")
    @GET("v1/comment/game-comment-list")
    fun getResourceCmtList(
            @Query("page") page: Int,
            @Query("rid") rid: String,
            @Query("param2") param2: Int,
            @Query("sort_type") sortType: Int
    ): Observable<DataResp<PageEntity<ResourceCmtEntity>>>

    /**
     * Sends only type and no page number, yet the result still comes back wrapped in a PageEntity.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/hot-search")
    fun hotSearch(
            @Field("type") type: Int
    ): Observable<DataResp<PageEntity<MPEntity>>>

    @Headers("url_type:second")
    @Multipart
    @POST("v1/resource/post-comment")
    fun postComment(
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * Another keyword search, at search-resources. It has the same fields, header and row type as
     * searchResourceList but a different path.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/resource/search-resources")
    fun searchResources(
            @Field("page") page: Int,
            @Field("keyword") keyword: String
    ): Observable<DataResp<PageEntity<MPEntity>>>
}
