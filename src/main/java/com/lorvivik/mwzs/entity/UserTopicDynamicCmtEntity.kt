package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

/**
 * 帖子评论
 *
 *  [is_top] 是否置顶    0 否 1 是
 *  [status] 帖子状态   -1:删除 1:正常 2:审核中 3：屏蔽
 *  [praise_num]  点赞数
 *  [reply_num]   回复数
 *  [is_display]  是否公开
 *  [role_sort] 角色【10 管理员 20 官方】
 *  [reply_list] 评论回复列表
 *  [nickname] 昵称
 *  [has_praise] 是否点赞(0否 1是)
 *  [game_info] 游戏信息
 *
 */
data class UserTopicDynamicCmtEntity(
    val comment_id: String,
    val moment_id: String,
    val active_id: String,
    val content: String,
    val head_portrait_frame: String,
    val member_id: String,
    val member_nickname: String,
    val member_head_portrait: String,
    val time_tip: String,
    val media_list: List<String>?,
    val link_list: List<LinkEntity>?,
    val tag_list: String,
    val is_top: Int,
    val status: String,
    val head_portrait: String,
    val is_profession: Int,
    val create_time: Long,
    var user_score: Float,
    var praise_num: Int,
    var reply_num: Int,
    var is_display: Int,
    var role_sort: Int,
    val reply_list: List<TopicPostCmtReplyEntity>,
    val nickname: String,
    val dev_model: String,
    val dev_sdk: String,
    val topic_id: String,
    val topic_name: String,
    val topic_img_url: String,
    val topic_introduction: String,
    val topic_status: String,
    var has_praise: Int,
    val game_info: GameInfo,
    var showMoreReply: Boolean = false
) : BaseEntity() {

    // 帖子状态   -1:删除 1:正常 2:审核中 3：屏蔽
    fun isPostNormal(): Boolean {
        // status is a String, so it is compared against "1" rather than the number 1.
        return status == "1"
    }

    fun isPostInProgress(): Boolean {
        return status == "2"
    }

    /** isCheck() as a property, for the callers that read it so. */
    @get:JvmName("isCheckValue")
    val isCheck: Boolean
        get() = isCheck()

    /**
     * This gives the same result as isPostInProgress(), since both test for "2".
     */
    fun isCheck(): Boolean {
        return status == "2"
    }

    /** isPostBanned() as a property, for the callers that read it so. */
    @get:JvmName("isPostBannedValue")
    val isPostBanned: Boolean
        get() = isPostBanned()

    fun isPostBanned(): Boolean {
        return status == "3"
    }

    fun isPostDelete(): Boolean {
        return status == "-1"
    }


    // 是否有评论回复
    fun isCmtReply(): Boolean =
        reply_list != null && reply_list.isNotEmpty()


    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    // 是否点赞
    fun isLike(): Boolean =
        has_praise == 1


    // 切换点赞状态
    fun setLikeReverse() {
        // The count is adjusted before has_praise flips, because isLike() must still read the old
        // state. For example, with has_praise 1 and praise_num 5, the count becomes 4 and then
        // has_praise becomes 0. Swapping these two lines would move the count the wrong way.
        praise_num = if (isLike()) --praise_num else ++praise_num
        has_praise = if (isLike()) 0 else 1
    }


    // 是否置顶
    fun isTop(): Boolean =
        is_top == 1


    // 是否是职业用户
    fun isProfession(): Boolean =
        is_profession == 1


    // 是否是管理员
    val isManager: Boolean
        get() = 
        role_sort == 10


    // 是否是官方
    val isOfficial: Boolean
        get() = 
        role_sort == 20


    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    // 是否是自己
    fun isMine(): Boolean =
        member_id == UserManager.instance.user.id


    // 回复数+1
    fun addReplyNum() {
        // This changes only the counter; reply_list keeps its entries.
        ++reply_num
    }


    /** 格式化时间 */
    fun formatTimeStamp(): String {
        return DateUtils.formatRelativeTime(create_time)
    }

}
