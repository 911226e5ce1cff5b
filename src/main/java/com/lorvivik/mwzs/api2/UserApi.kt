/*
 * Declares the app's HTTP endpoints for login and registration, profile and dress-up, follows,
 * messages, feedback questions, invites, teen mode and identity checks, each as a relative path
 * bound to form fields, query parameters or multipart parts. Each method returns an RxJava
 * Observable of DataResp wrapping the parsed payload, and with Retrofit's RxJava 2 adapter the
 * request runs when that Observable is subscribed. Each method also sends a url_type header, whose
 * value is second, resource or encrypt. Many paths are declared more than once under other names,
 * sometimes with a different response type, so a path change has to reach every declaration.
 * Default arguments are evaluated at each call, so defaults that read AppSettings or UserManager
 * take the values current at that moment.
 */
package com.lorvivik.mwzs.api2

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.AvatarListEntity
import com.lorvivik.mwzs.entity.CancelAccountEntity
import com.lorvivik.mwzs.entity.CollectGameEntity
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.DefaultQuestionEntity
import com.lorvivik.mwzs.entity.FeedBackDialogueEntity
import com.lorvivik.mwzs.entity.FeedbackQuDetailEntity
import com.lorvivik.mwzs.entity.FeedbackQuEntity
import com.lorvivik.mwzs.entity.FeedbackQuItemEntity
import com.lorvivik.mwzs.entity.FollowUserEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameQuEntity
import com.lorvivik.mwzs.entity.IdCardAddictionEntity
import com.lorvivik.mwzs.entity.IdCardInfoEntity
import com.lorvivik.mwzs.entity.InviteEntity
import com.lorvivik.mwzs.entity.InviteFriendEntity
import com.lorvivik.mwzs.entity.InviteShareEntity
import com.lorvivik.mwzs.entity.InviteUsageEntity
import com.lorvivik.mwzs.entity.MemberEntity
import com.lorvivik.mwzs.entity.MineCmtEntity
import com.lorvivik.mwzs.entity.MineReplyEntity
import com.lorvivik.mwzs.entity.MobileConflictEntity
import com.lorvivik.mwzs.entity.ModifyUserInfoEntity
import com.lorvivik.mwzs.entity.MoreDressUpEntity
import com.lorvivik.mwzs.entity.MsgReadEntity
import com.lorvivik.mwzs.entity.MyDressUpEntity
import com.lorvivik.mwzs.entity.MyNavigationEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.entity.ReceiveNoticeEntity
import com.lorvivik.mwzs.entity.ReceiveReplyEntity
import com.lorvivik.mwzs.entity.TagEntity
import com.lorvivik.mwzs.entity.UpdateAppTaskTipsEntity
import com.lorvivik.mwzs.entity.UserAttrEntity
import com.lorvivik.mwzs.entity.UserHomeEntity
import com.lorvivik.mwzs.entity.UserHomeInfo
import com.lorvivik.mwzs.entity.UserInfo
import com.lorvivik.mwzs.entity.UserInfoCheckEntity
import com.lorvivik.mwzs.entity.WechatCheckEntity
import com.lorvivik.mwzs.ui.user.BillEntity
import com.lorvivik.mwzs.utils.sp.AppSettings

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query
import com.lorvivik.mwzs.entity.SensitiveEntity
import com.lorvivik.mwzs.entity.UpMasterRankEntity

/**
 * Kotlin default arguments work here because callers fill them in before the Retrofit proxy sees
 * the call, so every declared field is still sent unless its value is null.
 */
interface UserApi {

    /**
     * Shared numeric and text values for callers that build these requests; PAGE_TWO_TEXT is the
     * String form of PAGE_TWO, for fields typed as String.
     */
    companion object {
        const val PAGE_ONE = 1
        const val PAGE_TWO = 2
        const val PAGE_TWO_TEXT = "2"
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val FLAG_ONE = 1
        const val FLAG_TWO = 2
        const val ZERO = 0
        const val GROUP_ONE = 1
    }

    /**
     * Sends whatever keys the map holds as form fields to the same path as wechatQQLogin, so the
     * caller must supply every field that path needs, including the group and third-party values
     * that wechatQQLogin fills by default.
     */
    @FormUrlEncoded
    @POST("v1/user/wechat-login-reg")
    @Headers("url_type:second")
    fun wechatLoginReg(
        @FieldMap map: MutableMap<String, String>
    ): Observable<DataResp<MemberEntity<UserInfo>>>

    /**
     * v1/site/red-init is also declared as getMsgReadState, getMsgReadStatus, msgReadStatus and
     * readMsg, five methods in all, each parsing MsgReadEntity.
     */
    @GET("v1/site/red-init")
    @Headers("url_type:second")
    fun getRedInit(): Observable<DataResp<MsgReadEntity>>

    /**
     * type is sent as a query parameter, so a call with type 2 requests
     * v1/site/avatar-list?type=2.
     */
    @GET("v1/site/avatar-list")
    @Headers("url_type:second")
    fun getAvatarList(@Query("type") type: Int): Observable<DataResp<AvatarListEntity>>

    /**
     * Each map entry becomes one multipart part named by its key; a LinkedHashMap keeps the parts
     * in the order the caller inserted them.
     */
    @POST("v1/user/member-attr-set")
    @Multipart
    @Headers("url_type:second")
    fun setMemberAttr(
        @PartMap map: LinkedHashMap<String, RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * With a HashMap the parts go out in the map's iteration order, not insertion order; four more
     * methods (modifyAvatar, modifyBackground, modifyUserInfo, modifyUserItem) post to this path,
     * two of them typed Any.
     */
    @POST("v1/member/member/edit")
    @Multipart
    @Headers("url_type:second")
    fun editMemberInfo(
        @PartMap map: HashMap<String, RequestBody>
    ): Observable<DataResp<ModifyUserInfoEntity>>

    /**
     * group defaults to the text app, the same default used by the mobile login, register and
     * password-reset calls.
     */
    @FormUrlEncoded
    @POST("v1/user/login")
    @Headers("url_type:second")
    fun loginByUsername(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("group") group: String = "app"
    ): Observable<DataResp<MemberEntity<UserInfo>>>

    /**
     * Both fields are non-null, so both are always present in the form body.
     */
    @FormUrlEncoded
    @POST("v1/user/app-phone-login")
    @Headers("url_type:second")
    fun appPhoneLogin(
        @Field("mobile_token") mobile_token: String,
        @Field("verify_id") verify_id: String
    ): Observable<DataResp<MemberEntity<UserInfo>>>

    /**
     * activity_id defaults to an empty string, which is sent as an empty field, while passing null
     * drops it from the form; invite_code and souce_ch come from AppSettings at call time.
     */
    @FormUrlEncoded
    @POST("v1/user/mobile-login-reg")
    @Headers("url_type:second")
    fun login(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("group") group: String = "app",
        @Field("activity_id") activity_id: String? = "",
        @Field("invite_code") invite_code: String = AppSettings.inviteCode,
        @Field("souce_ch") souce_ch: String = AppSettings.sourceChannel
    ): Observable<DataResp<MemberEntity<UserInfo>>>

    /**
     * A null mobile or code is left out of the form entirely. An empty string would be sent as an
     * empty field instead. invite_code and souce_ch are read from AppSettings at each
     * call, so later changes there are picked up.
     */
    @FormUrlEncoded
    @POST("v1/user/wechat-login-reg")
    @Headers("url_type:second")
    fun wechatQQLogin(
        @Field("third_id") third_id: String,
        @Field("group") group: String = "app",
        @Field("mobile") mobile: String? = null,
        @Field("code") code: String? = null,
        @Field("invite_code") invite_code: String = AppSettings.inviteCode,
        @Field("souce_ch") souce_ch: String = AppSettings.sourceChannel,
        @Field("third_platform") third_platform: String = "1"
    ): Observable<DataResp<MemberEntity<UserInfo>>>

    /**
     * Same field set as login minus the activity, invite and channel fields, sent to
     * mobile-register instead.
     */
    @FormUrlEncoded
    @POST("v1/user/mobile-register")
    @Headers("url_type:second")
    fun register(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("group") group: String = "app"
    ): Observable<DataResp<MemberEntity<UserInfo>>>

    /**
     * getMyDressUpList hits this same path with the same response type.
     */
    @Headers("url_type:second")
    @GET("v1/user/dress-up-list")
    fun getDressUpList(
        @Query("is_grant") is_grant: Int
    ): Observable<DataResp<PageEntity<MyDressUpEntity>>>

    /**
     * dressUp is the same request under another name; goods_id is sent as text.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/dress-up-set")
    fun setDressUp(
        @Field("type") type: Int,
        @Field("goods_id") goods_id: String
    ): Observable<DataResp<Any>>

    /**
     * page defaults to 1 but is_grant after it has none, so a call that relies on the page default
     * must pass is_grant by name, for example getMoreDressUpList(is_grant = 1).
     */
    @Headers("url_type:second")
    @GET("v1/user/more-dress-list")
    fun getMoreDressUpList(
        @Query("page") page: Int = 1,
        @Query("is_grant") is_grant: Int
    ): Observable<DataResp<PageEntity<MoreDressUpEntity>>>

    /**
     * getMyQuestionList requests the same path with the same page parameter and response type.
     */
    @Headers("url_type:second")
    @GET("v1/moment/my-moment-list")
    fun getMyMomentList(@Query("page") page: Int): Observable<DataResp<PageEntity<GameQuEntity>>>

    /**
     * Overloaded by arity: this no-argument form POSTs to v1/user/home with no form fields, while
     * the String overload below GETs v1/user/home-info.
     */
    @Headers("url_type:second")
    @POST("v1/user/home")
    fun getUserHome(): Observable<DataResp<UserHomeEntity>>

    /** A member's home page info: the same endpoint as getUserHomeInfo (the home screens call it by this name). */
    @Headers("url_type:second")
    @GET("v1/user/home-info")
    fun getUserHome(@Query("target_id") memberId: String): Observable<DataResp<UserHomeInfo>>

    /**
     * getNavigation below returns the same entity type, but it GETs v1/user/navigation rather than
     * POSTing here.
     */
    @Headers("url_type:second")
    @POST("v1/user/nav-list")
    fun getNavList(): Observable<DataResp<MyNavigationEntity>>

    /**
     * cancelAccount posts the same status field to this path.
     */
    @Headers("url_type:second")
    @POST("v1/user/cancel-application")
    @FormUrlEncoded
    fun cancelApplication(@Field("status") status: Int): Observable<DataResp<Any>>


    /**
     * Parses the same UserAttrEntity as getUserAttr, but from v1/user/my-assets rather than
     * v1/user/user-attr.
     */
    @Headers("url_type:second")
    @GET("v1/user/my-assets")
    fun getMyAssets(): Observable<DataResp<UserAttrEntity>>

    /**
     * checkUserInfo is the same GET under another name.
     */
    @Headers("url_type:second")
    @GET("v1/member/member/refresh-info")
    fun refreshUserInfo(): Observable<DataResp<UserInfoCheckEntity>>


    /**
     * A different path from follow and followMember, which post to v1/follow/follow with a
     * member_id field instead of followed_id.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/follow/follow-status-set")
    fun setFollowStatus(
        @Field("status") status: Int,
        @Field("followed_id") followed_id: String
    ): Observable<DataResp<Any>>

    /**
     * Uses target_id, while getFollowerList sends target_member_id to v1/follow/follow-list; the
     * two are not interchangeable.
     */
    @Headers("url_type:second")
    @GET("v1/follow/follow-and-fans-list")
    fun getFollowAndFansList(
        @Query("page") page: Int,
        @Query("type") type: Int,
        @Query("target_id") target_id: String
    ): Observable<DataResp<PageEntity<FollowUserEntity>>>

    /**
     * Returns the same UserHomeInfo type as the home-info calls, but from the follow relation
     * path; getFollowRelation duplicates it.
     */
    @Headers("url_type:second")
    @GET("v1/follow/individual-relation")
    fun getIndividualRelation(@Query("target_id") target_id: String): Observable<DataResp<UserHomeInfo>>

    /**
     * One page of moments per call, with the page number as a query parameter.
     */
    @Headers("url_type:second")
    @GET("v1/moment/my-attention-list")
    fun getMyAttentionList(@Query("page") page: Int): Observable<DataResp<PageEntity<GameQuEntity>>>

    /**
     * Unlike most list calls here, page and target go in a POST form body, not the query string.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/zone-reply-list")
    fun getZoneReplyList(
        @Field("page") page: Int,
        @Field("target_member_id") target_member_id: String
    ): Observable<DataResp<PageEntity<MineReplyEntity>>>

    /**
     * The comment counterpart of getZoneReplyList, with the same form fields; mineQuCmts reads a
     * separate path by query page only.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/zone-comment-list")
    fun getZoneCommentList(
        @Field("page") page: Int,
        @Field("target_member_id") target_member_id: String
    ): Observable<DataResp<PageEntity<MineCmtEntity>>>

    /**
     * Lives under v1/game although it feeds the notice list returned as ReceiveNoticeEntity pages.
     */
    @GET("v1/game/message-notice-list")
    @Headers("url_type:second")
    fun getNoticeList(@Query("page") page: Int): Observable<DataResp<PageEntity<ReceiveNoticeEntity>>>

    /**
     * operate_type selects which message kind the page holds; the same field name is used by
     * delMsg and msgRead.
     */
    @GET("v1/moment/moment-message-list")
    @Headers("url_type:second")
    fun getMomentMessageList(
        @Query("page") page: Int,
        @Query("operate_type") operate_type: Int
    ): Observable<DataResp<PageEntity<ReceiveReplyEntity>>>

    /**
     * With every default, the form carries operate_type=3 and belong_type=0 and no message_id at
     * all, because a null field is omitted.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/message-del")
    fun delMsg(
        @Field("message_id") message_id: String? = null,
        @Field("operate_type") operate_type: Int = 3,
        @Field("belong_type") belong_type: String = "0"
    ): Observable<DataResp<Any>>

    /**
     * operate_type has no default and must always be given; leaving message_id null removes it
     * from the body rather than sending it empty.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/message-read")
    fun msgRead(
        @Field("operate_type") operate_type: Int,
        @Field("message_id") message_id: String? = null,
        @Field("belong_type") belong_type: String = "0"
    ): Observable<DataResp<Any>>

    /**
     * A one-argument call with the same name resolves to the on-teen-mode overload instead, so the
     * argument count decides which endpoint is hit.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/pwd-setting")
    fun setPassword(
        @Field("new_password") new_password: String,
        @Field("password_repetition") password_repetition: String
    ): Observable<DataResp<Any>>

    /**
     * Takes the current password plus the new one twice; changePassword posts the same fields but
     * types its payload as Any?.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/pwd-update")
    fun updatePassword(
        @Field("password") password: String,
        @Field("new_password") new_password: String,
        @Field("password_repetition") password_repetition: String
    ): Observable<DataResp<Any>>

    /**
     * Needs an SMS code for the given mobile, so sendSmsCode normally comes first.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/pwd-reset")
    fun resetPwd(
        @Field("new_password") new_password: String,
        @Field("password_repetition") password_repetition: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("group") group: String = "app"
    ): Observable<DataResp<Any>>


    /**
     * A different path from feedBack and postFeedback, which post their parts to
     * v1/report/suggest.
     */
    @Headers("url_type:second")
    @POST("v1/report/create-report-suggest")
    @Multipart
    fun createReportSuggest(
        @PartMap map: LinkedHashMap<String, RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * Only the new number is sent; the conflict result arrives as MobileConflictEntity.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/check-mobile")
    fun checkMobile(@Field("new_mobile") new_mobile: String): Observable<DataResp<MobileConflictEntity>>

    /**
     * Shares the usage and action_type defaults with bindMobile, but here bind_type also defaults
     * to 1.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/mobile-change")
    fun updateMobile(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("bind_type") bind_type: Int = 1,
        @Field("usage") usage: String = "mobile_bind",
        @Field("action_type") action_type: Int = 11
    ): Observable<DataResp<Any>>

    /**
     * GET with no parameters whose payload is left untyped as Any.
     */
    @GET("v1/user/upgrade-statistics")
    @Headers("url_type:second")
    fun getUpgradeStatistics(): Observable<DataResp<Any>>


    /**
     * usage is free text chosen by the caller and is sent alongside the mobile number.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/sms-code")
    fun sendSmsCode(
        @Field("mobile") mobile: String,
        @Field("usage") usage: String
    ): Observable<DataResp<Any>>

    /**
     * verifySmsCode is an identical declaration of this request.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/sms-check")
    fun checkSmsCode(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("usage") usage: String
    ): Observable<DataResp<Any>>

    /**
     * getHotQuestions requests the same path and type.
     */
    @GET("v1/question/question")
    @Headers("url_type:second")
    fun getQuestion(): Observable<DataResp<FeedbackQuEntity>>

    /**
     * id is a String query parameter, sent as given.
     */
    @GET("v1/question/question-detail")
    @Headers("url_type:second")
    fun getQuestionDetail(@Query("id") id: String): Observable<DataResp<FeedbackQuDetailEntity>>

    /**
     * getQuestionPage duplicates this request with the same query names.
     */
    @GET("v1/question/question-list")
    @Headers("url_type:second")
    fun getQuestionList(
        @Query("page") page: Int,
        @Query("id") id: String
    ): Observable<DataResp<PageEntity<FeedbackQuItemEntity>>>

    /**
     * Differs from submitQuestionFeedback in both path and field names (is_useful and and_id
     * against useful and android_id), so the two cannot be swapped.
     */
    @FormUrlEncoded
    @POST("v1/question/useful")
    @Headers("url_type:second")
    fun markQuestionUseful(
        @Field("question_id") question_id: String,
        @Field("is_useful") is_useful: Int,
        @Field("and_id") and_id: String
    ): Observable<DataResp<Any>>

    /**
     * page defaults to 1; getFeedbackList is the same request.
     */
    @GET("v1/report/suggest-list")
    @Headers("url_type:second")
    fun getFeedBackDialogueList(@Query("page") page: Int = 1): Observable<DataResp<PageEntity<FeedBackDialogueEntity>>>

    /**
     * Unlike updateMobile, bind_type has no default here and must be supplied.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/mobile-bind")
    fun bindMobile(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("bind_type") bind_type: Int,
        @Field("usage") usage: String = "mobile_bind",
        @Field("action_type") action_type: Int = 11
    ): Observable<DataResp<Any>>

    /**
     * POST with no body parameters; returns the same entity as updateTips, which GETs
     * v1/task/update-app-tips.
     */
    @POST("v1/user/upgrade-tip")
    @Headers("url_type:second")
    fun getUpgradeTip(): Observable<DataResp<UpdateAppTaskTipsEntity>>

    /**
     * cancelStatus duplicates this GET.
     */
    @GET("v1/user/cancel-status")
    @Headers("url_type:second")
    fun getCancelStatus(): Observable<DataResp<CancelAccountEntity>>

    /**
     * Every field defaults to an empty string, and empty strings are still sent as fields rather
     * than left out.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/check-wechat-login")
    fun checkWechatQQLogin(
        @Field("wechat_code") wechat_code: String = "",
        @Field("third_platform") third_platform: String = "1",
        @Field("auth_info") auth_info: String = ""
    ): Observable<DataResp<WechatCheckEntity>>

    /**
     * Sends url_type resource rather than second, as do banUserByOperator and banUser.
     */
    @FormUrlEncoded
    @POST("v1/follow/player-report")
    @Headers("url_type:resource")
    fun reportPlayer(
        @Field("target_id") target_id: String,
        @Field("type") type: String,
        @Field("type_text") type_text: String
    ): Observable<DataResp<Any>>

    /**
     * banUser repeats this request with the same fields and header.
     */
    @FormUrlEncoded
    @POST("v1/member/member/banned-user-by-operator")
    @Headers("url_type:resource")
    fun banUserByOperator(
        @Field("target_id") target_id: String,
        @Field("type") type: String,
        @Field("type_text") type_text: String
    ): Observable<DataResp<Any>>

    /**
     * Each map entry becomes a part named by its key, in the LinkedHashMap's insertion order.
     */
    @POST("v1/game/app-report")
    @Multipart
    @Headers("url_type:second")
    fun reportApp(
        @PartMap map: LinkedHashMap<String, RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * page defaults to 1, so a plain call gets the first page.
     */
    @GET("v1/member/member/invite-member-list")
    @Headers("url_type:second")
    fun getInviteFriendList(@Query("page") page: Int = 1): Observable<DataResp<PageEntity<InviteFriendEntity>>>

    /**
     * POST with no fields; the result is a single InviteUsageEntity, not a page.
     */
    @Headers("url_type:second")
    @POST("v1/invite-code/list")
    fun getInviteUsageList(): Observable<DataResp<InviteUsageEntity>>

    /**
     * inviteInfo requests the same path.
     */
    @GET("v1/member/member/invite-info")
    @Headers("url_type:second")
    fun getInviteInfo(): Observable<DataResp<InviteEntity>>

    /**
     * Returns the same InviteShareEntity as getInviteShareInfo, but from click-invite rather than
     * invite-share.
     */
    @GET("v1/member/member/click-invite")
    @Headers("url_type:second")
    fun clickInvite(): Observable<DataResp<InviteShareEntity>>

    /**
     * This path is declared four more times (getCollectGameItems, getCollectGames, getCollectList
     * and one typed as GameItemEntity), so its page field must stay aligned across all of them.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/collect/list")
    fun getCollectGameList(@Field("page") page: Int = 1): Observable<DataResp<PageEntity<CollectGameEntity>>>

    /** The same collected list, read as plain game items for pickers that show it like other game lists. */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/collect/list")
    fun getCollectGameItems(@Field("page") page: Int = 1): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Uses the encrypt url_type and a separate game-list path, and page has no default here.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/collect/game-list")
    fun getCollectGameItemList(@Field("page") page: Int): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * The target_member_id default is read from UserManager.getInstance().user.id at call time, so it
     * follows whoever is logged in at that moment. Because page comes after it with no default,
     * using the default requires a named page argument.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/zone-game-history")
    fun getPlayedGameList(@Field("target_member_id") target_member_id: String = UserManager.getInstance().user.id, @Field("page") page: Int): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * Returns WechatCheckEntity like checkWechatQQLogin; auth_info defaults to an empty field.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/bind-wechat")
    fun bindWechat(
        @Field("wechat_code") wechat_code: String,
        @Field("third_platform") third_platform: String = "1",
        @Field("auth_info") auth_info: String = ""
    ): Observable<DataResp<WechatCheckEntity>>

    /**
     * Here third_platform is an Int query on a GET, while the bind and check calls send it as the
     * form text 1.
     */
    @Headers("url_type:second")
    @GET("v1/user/unbind-wechat")
    fun unbindWechat(@Query("third_platform") third_platform: Int = 1): Observable<DataResp<Any>>

    /**
     * createTagAndList posts to the same path but parses the payload as a list of TagEntity; this
     * form ignores its shape.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/my-tag/create")
    fun createTag(@Field("tag") tag: String): Observable<DataResp<Any>>

    /**
     * Same request as createTag, keeping the returned tag list.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/my-tag/create")
    fun createTagAndList(@Field("tag") tag: String): Observable<DataResp<List<TagEntity>>>

    /**
     * data is parsed directly as a List, not wrapped in PageEntity.
     */
    @Headers("url_type:second")
    @GET("v1/my-tag/list")
    fun getTagList(): Observable<DataResp<List<TagEntity>>>

    /**
     * deletePlayedGame is an identical request.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/del-game-history")
    fun deleteGameHistory(@Field("game_id") game_id: String): Observable<DataResp<Any>>

    /**
     * Distinct from setPassword(password), which posts the same single field to on-teen-mode.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/open-teen-mode")
    fun openTeenMode(@Field("password") password: String): Observable<DataResp<Any>>

    /**
     * All three fields default to empty strings and are always sent, so callers may close with
     * either the password or mobile and code.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/off-teen-mode")
    fun closeTeenModel(
        @Field("password") password: String = "",
        @Field("mobile") mobile: String = "",
        @Field("code") code: String = ""
    ): Observable<DataResp<Any>>

    /** Turns teen mode on with its password (TeenagerSetPwdFragment; off-teen-mode turns it off). */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/on-teen-mode")
    fun setPassword(@Field("password") password: String): Observable<DataResp<Any>>

    /**
     * Both new-password fields are sent as given, with the mobile and code for verification.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/teen-pwd-reset")
    fun resetTeenPassword(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("new_password") new_password: String,
        @Field("password_repetition") password_repetition: String
    ): Observable<DataResp<Any>>

    /**
     * Payload left as Any.
     */
    @Headers("url_type:second")
    @GET("v1/member/member/share-years-report")
    fun getShareYearsReport(): Observable<DataResp<Any>>

    /**
     * Same response type as getDefaultQuestion, but read from v1/report/auto-suggest-list.
     */
    @Headers("url_type:second")
    @GET("v1/report/auto-suggest-list")
    fun getAutoSuggestList(): Observable<DataResp<DefaultQuestionEntity>>

    /**
     * q is the search text, sent as a query parameter with the page.
     */
    @Headers("url_type:second")
    @GET("v1/user/search")
    fun searchUser(
        @Query("page") page: Int,
        @Query("q") q: String
    ): Observable<DataResp<PageEntity<FollowUserEntity>>>

    /**
     * Uses the encrypt url_type; BillEntity is imported from the ui.user package rather than
     * entity.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/cards/order-list")
    fun getBillList(@Field("page") page: Int = 1): Observable<DataResp<PageEntity<BillEntity>>>

    /**
     * idCardInfo duplicates this GET.
     */
    @GET("v1/member/member/id-card-info")
    @Headers("url_type:second")
    fun getIdCardInfo(): Observable<DataResp<IdCardInfoEntity>>

    /**
     * uid is read from UserManager.getInstance().user.sdk_user_id at call time, not from user.id. appid
     * and is_edit are sent as fixed text unless overridden. sign is passed in ready-made and is
     * not computed here.
     */
    @FormUrlEncoded
    @POST("v1/member/member/id-auth")
    @Headers("url_type:second")
    fun realName(
        @Field("real_name") real_name: String,
        @Field("id_card") id_card: String,
        @Field("sign") sign: String,
        @Field("appid") appid: String = "1000",
        @Field("uid") uid: String = UserManager.getInstance().user.sdk_user_id,
        @Field("is_edit") is_edit: String = "0"
    ): Observable<DataResp<IdCardAddictionEntity>>

    /**
     * Paged by query; each page holds UpMasterRankEntity items.
     */
    @Headers("url_type:second")
    @GET("v1/user/anchor-rank-list")
    fun anchorList(
            @Query("page") page: Int
    ): Observable<DataResp<PageEntity<UpMasterRankEntity>>>

    /**
     * The same endpoint as deleteMsgBoard.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/message-board/del-board")
    fun deleteMsg(
            @Field("message_board_id") messageBoardId: String?
    ): Observable<DataResp<Any>>

    /**
     * Sends a feedback message (text and pictures).
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/report/suggest")
    fun feedBack(
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * Follows (1) or unfollows (2) a member.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/follow/follow")
    fun follow(
            @Field("type") type: Int,
            @Field("member_id") memberId: String
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as follow, with the arguments the other way round.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/follow/follow")
    fun followMember(
            @Field("member_id") memberId: String,
            @Field("type") type: Int
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as follow.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/follow/follow")
    fun followUser(
            @Field("type") type: Int,
            @Field("member_id") memberId: String
    ): Observable<DataResp<Any>>

    /**
     * Whether the message centre has unread messages (red point).
     */
    @Headers("url_type:second")
    @GET("v1/site/red-init")
    fun getMsgReadState(): Observable<DataResp<MsgReadEntity>>

    /**
     * The same endpoint as getMsgReadState.
     */
    @Headers("url_type:second")
    @GET("v1/site/red-init")
    fun getMsgReadStatus(): Observable<DataResp<MsgReadEntity>>

    /**
     * The signed-in member's points, coins and similar figures.
     */
    @Headers("url_type:second")
    @GET("v1/user/user-attr")
    fun getUserAttr(): Observable<DataResp<UserAttrEntity>>

    /**
     * The same endpoint as GameApi.deleteMsgBoardByOperator.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/message-board/del-by-operator")
    fun operatorDeleteMsg(@Field("target_id") targetId: String): Observable<DataResp<Any>>

    /**
     * The same endpoint as msgRead.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/moment/message-read")
    fun readMessage(
            @Field("operate_type") operateType: Int,
            @Field("message_id") messageId: String? = null
    ): Observable<DataResp<Any>>

    /**
     * Saves the tags the member chose.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/my-tag/save")
    fun saveMyTagList(
            @Field("tag_ids") tagIds: String
    ): Observable<DataResp<Any>>

    /**
     * Posts useful and android_id to question-useful, unlike markQuestionUseful.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/question/question-useful")
    fun submitQuestionFeedback(
            @Field("question_id") questionId: String,
            @Field("useful") useful: Int,
            @Field("android_id") androidId: String
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as banUserByOperator.
     */
    @Headers("url_type:resource")
    @FormUrlEncoded
    @POST("v1/member/member/banned-user-by-operator")
    fun banUser(
            @Field("target_id") targetId: String,
            @Field("type") type: String,
            @Field("type_text") typeText: String
    ): Observable<DataResp<Any>>

    /**
     * Returns the same WechatCheckEntity as bindWechat, but posts mobile, type and auth_info to
     * bind-third.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/bind-third")
    fun bindThirdAccount(
            @Field("mobile") mobile: String,
            @Field("type") type: String,
            @Field("auth_info") authInfo: String
    ): Observable<DataResp<WechatCheckEntity>>

    /**
     * The same endpoint as cancelApplication.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/cancel-application")
    fun cancelAccount(
            @Field("status") status: Int
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as UserApi.getCancelStatus.
     */
    @GET("v1/user/cancel-status")
    @Headers("url_type:second")
    fun cancelStatus(): Observable<DataResp<CancelAccountEntity>>

    /**
     * The same endpoint as updatePassword.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/pwd-update")
    fun changePassword(
            @Field("password") password: String,
            @Field("new_password") newPassword: String,
            @Field("password_repetition") passwordRepetition: String
    ): Observable<DataResp<Any?>>

    /**
     * The same endpoint as UserApi.refreshUserInfo.
     */
    @Headers("url_type:second")
    @GET("v1/member/member/refresh-info")
    fun checkUserInfo(): Observable<DataResp<UserInfoCheckEntity>>

    /**
     * The same endpoint as UserApi.deleteGameHistory.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/game/del-game-history")
    fun deletePlayedGame(@Field("game_id") game_id: String): Observable<DataResp<Any>>

    /**
     * The same endpoint as setDressUp.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/dress-up-set")
    fun dressUp(
            @Field("type") type: Int,
            @Field("goods_id") goodsId: String
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as UserApi.getCollectGameList.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/collect/list")
    fun getCollectGames(@Field("page") page: Int = 1): Observable<DataResp<PageEntity<CollectGameEntity>>>

    /**
     * The same endpoint as UserApi.getCollectGameList.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/collect/list")
    fun getCollectList(@Field("page") page: Int = 1): Observable<DataResp<PageEntity<CollectGameEntity>>>

    /**
     * Shares DefaultQuestionEntity with getAutoSuggestList, from a different path.
     */
    @Headers("url_type:second")
    @GET("v1/question/default-question")
    fun getDefaultQuestion(): Observable<DataResp<DefaultQuestionEntity>>

    /**
     * The same endpoint as getMoreDressUpList.
     */
    @Headers("url_type:second")
    @GET("v1/user/more-dress-list")
    fun getDressUpPage(
            @Query("page") page: Int,
            @Query("is_grant") isGrant: Int
    ): Observable<DataResp<PageEntity<MoreDressUpEntity>>>

    /**
     * The same endpoint as UserApi.getFeedBackDialogueList.
     */
    @GET("v1/report/suggest-list")
    @Headers("url_type:second")
    fun getFeedbackList(@Query("page") page: Int = 1): Observable<DataResp<PageEntity<FeedBackDialogueEntity>>>

    /**
     * The same endpoint as UserApi.getIndividualRelation.
     */
    @Headers("url_type:second")
    @GET("v1/follow/individual-relation")
    fun getFollowRelation(@Query("target_id") target_id: String): Observable<DataResp<UserHomeInfo>>

    /**
     * Sends target_member_id to follow-list, unlike getFollowAndFansList, which sends target_id to
     * follow-and-fans-list.
     */
    @Headers("url_type:second")
    @GET("v1/follow/follow-list")
    fun getFollowerList(
            @Query("page") page: Int,
            @Query("type") type: Int,
            @Query("target_member_id") targetMemberId: String
    ): Observable<DataResp<PageEntity<FollowUserEntity>>>

    /**
     * The same endpoint as UserApi.getQuestion.
     */
    @GET("v1/question/question")
    @Headers("url_type:second")
    fun getHotQuestions(): Observable<DataResp<FeedbackQuEntity>>

    /**
     * inviteShareInfo is the same request.
     */
    @Headers("url_type:second")
    @GET("v1/member/member/invite-share")
    fun getInviteShareInfo(): Observable<DataResp<InviteShareEntity>>

    /**
     * The same endpoint as getDressUpList.
     */
    @Headers("url_type:second")
    @GET("v1/user/dress-up-list")
    fun getMyDressUpList(
            @Query("is_grant") isGrant: Int
    ): Observable<DataResp<PageEntity<MyDressUpEntity>>>

    /**
     * Same path, query and type as getMyMomentList.
     */
    @Headers("url_type:second")
    @GET("v1/moment/my-moment-list")
    fun getMyQuestionList(
            @Query("page") page: Int
    ): Observable<DataResp<PageEntity<GameQuEntity>>>

    /**
     * GET on v1/user/navigation; getNavList POSTs to nav-list and yields the same type.
     */
    @Headers("url_type:second")
    @GET("v1/user/navigation")
    fun getNavigation(): Observable<DataResp<MyNavigationEntity>>

    /**
     * The same endpoint as getPlayedGameList.
     */
    @Headers("url_type:encrypt")
    @FormUrlEncoded
    @POST("v1/game/zone-game-history")
    fun getPlayedGames(
            @Field("target_member_id") targetMemberId: String,
            @Field("page") page: Int
    ): Observable<DataResp<PageEntity<GameItemEntity>>>

    /**
     * The same endpoint as getQuestionList.
     */
    @Headers("url_type:second")
    @GET("v1/question/question-list")
    fun getQuestionPage(
            @Query("page") page: Int,
            @Query("id") id: String
    ): Observable<DataResp<PageEntity<FeedbackQuItemEntity>>>

    /**
     * Same request as the getUserHome(String) overload, with the query named target_id.
     */
    @Headers("url_type:second")
    @GET("v1/user/home-info")
    fun getUserHomeInfo(
            @Query("target_id") targetId: String
    ): Observable<DataResp<UserHomeInfo>>

    /**
     * The same endpoint as UserApi.getIdCardInfo.
     */
    @GET("v1/member/member/id-card-info")
    @Headers("url_type:second")
    fun idCardInfo(): Observable<DataResp<IdCardInfoEntity>>

    /**
     * The same endpoint as UserApi.getInviteInfo.
     */
    @GET("v1/member/member/invite-info")
    @Headers("url_type:second")
    fun inviteInfo(): Observable<DataResp<InviteEntity>>

    /**
     * The same endpoint as getInviteShareInfo.
     */
    @Headers("url_type:second")
    @GET("v1/member/member/invite-share")
    fun inviteShareInfo(): Observable<DataResp<InviteShareEntity>>

    /**
     * Reads the signed-in list by page only; getZoneCommentList posts a target member instead.
     */
    @Headers("url_type:second")
    @GET("v1/moment/my-comment-list")
    fun mineQuCmts(
            @Query("page") page: Int
    ): Observable<DataResp<PageEntity<MineCmtEntity>>>

    /**
     * The same endpoint as editMemberInfo.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/member/member/edit")
    fun modifyAvatar(
            @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<ModifyUserInfoEntity>>

    /**
     * The same endpoint as editMemberInfo.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/member/member/edit")
    fun modifyBackground(
            @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as editMemberInfo.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/member/member/edit")
    fun modifyUserInfo(
            @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<ModifyUserInfoEntity>>

    /**
     * The same endpoint as editMemberInfo.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/member/member/edit")
    fun modifyUserItem(
            @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as getMsgReadState.
     */
    @Headers("url_type:second")
    @GET("v1/site/red-init")
    fun msgReadStatus(): Observable<DataResp<MsgReadEntity>>

    /**
     * The same endpoint as feedBack.
     */
    @Headers("url_type:second")
    @Multipart
    @POST("v1/report/suggest")
    fun postFeedback(
            @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as getMsgReadState.
     */
    @Headers("url_type:second")
    @GET("v1/site/red-init")
    fun readMsg(): Observable<DataResp<MsgReadEntity>>

    /**
     * Paged query on reply-mine-list, parsed as MineReplyEntity like getZoneReplyList.
     */
    @Headers("url_type:second")
    @GET("v1/moment/reply-mine-list")
    fun replyMine(
            @Query("page") page: Int
    ): Observable<DataResp<PageEntity<MineReplyEntity>>>

    /**
     * Posts a content field, where reportPlayer posts type_text to a different path under url_type
     * resource.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/member/member/report-user")
    fun reportUser(
            @Field("target_id") targetId: String,
            @Field("type") type: String,
            @Field("content") content: String
    ): Observable<DataResp<Any>>

    /**
     * The same endpoint as saveMyTagList.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/my-tag/save")
    fun setTagIds(
            @Field("tag_ids") tagIds: String
    ): Observable<DataResp<Any>>

    /**
     * POST with no parameters, so no platform is named, unlike unbindWechat.
     */
    @Headers("url_type:second")
    @POST("v1/user/unbind-third")
    fun unbindAccount(): Observable<DataResp<Any>>

    /**
     * The same endpoint as saveMyTagList.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/my-tag/save")
    fun updateTags(
            @Field("tag_ids") tagIds: String
    ): Observable<DataResp<Any>>

    /**
     * Whether updating the app is a points task now, and its reward.
     */
    @Headers("url_type:second")
    @GET("v1/task/update-app-tips")
    fun updateTips(): Observable<DataResp<UpdateAppTaskTipsEntity>>

    /**
     * The same endpoint as getUserAttr.
     */
    @Headers("url_type:second")
    @GET("v1/user/user-attr")
    fun userAttr(): Observable<DataResp<UserAttrEntity>>

    /**
     * The same endpoint as UserApi.checkSmsCode.
     */
    @Headers("url_type:second")
    @FormUrlEncoded
    @POST("v1/user/sms-check")
    fun verifySmsCode(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("usage") usage: String
    ): Observable<DataResp<Any>>

    /**
     * GET with no parameters returning SensitiveEntity.
     */
    @Headers("url_type:second")
    @GET("v1/user/get-user-service")
    fun getUserService(): Observable<DataResp<SensitiveEntity>>
}
