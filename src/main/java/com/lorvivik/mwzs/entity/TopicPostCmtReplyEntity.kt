package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

/**
 * type
 * 1消息评论，2回复@我的，3回复@我的二级回复
 */
data class TopicPostCmtReplyEntity(

    val id: String = "",
    val reply_id: String = "",
    val member_id: String = "",
    val reply_member_id: String = "",
    val content: String,
    val time_tip: String = "",
    val dev_sdk: String = "",
    val dev_model: String = "",
    var praise_num: Int = 0,
    val member_head_portrait: String = "",
    val member_nickname: String,
    val head_portrait_frame: String = "",
    var has_praise: Int = 0,
    val status: Int = 1,
    val is_display: Int = 0,
    val create_time: Long = 0L,
    val reply_member_nickname: String = "",
    var role_sort: Int = 0,
    val reply_member_head_portrait: String = "",
    val cmt_id: String = "0",
    var hasSensitiveWord: Boolean = false,
    val created_rule_time: String,
    /**  1消息评论，2回复@我的，3回复@我的二级回复 */
    val type: String?


) : BaseEntity() {
    /**
     * The relative time comes from create_time, not from time_tip or created_rule_time. When
     * create_time is missing it defaults to 0L.
     */
    fun formatTimeStamp(): String {
        return DateUtils.FORMATTER.formatRelativeTime(create_time)
    }

    //是否是回复我的
    fun isMsgToUser(): Boolean = type == "1"

    //是否是回复@我的
    fun isReplyToMsg(): Boolean = type == "2"

    //是回复@我的二级回复
    val isReplyToMsgReply: Boolean
        get() = type == "3"

    // 被回复者是否是自己
    fun getReplyIsMine(): Boolean = reply_member_id == UserManager.getInstance().getUser().id

    // 是否显示机型
    fun getShowModel(): Boolean = is_display == 1

    // 是否回复了其他成员
    val isReply: Boolean
        get() = reply_member_id != "0"

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    // 属于自己
    fun isMine(): Boolean = member_id == UserManager.getInstance().getUser().id

    // 被回复者是否为指定成员
    fun replyIsOwner(memberId: String): Boolean =
        memberId == reply_member_id

    // 点赞/取消点赞
    fun setLikeReverse() {
        // Order matters: the count is adjusted while has_praise still holds the old state, because
        // both lines read isLike(). For example, has_praise 1 and praise_num 5 give praise_num 4,
        // then has_praise 0.
        praise_num = if (isLike()) praise_num - 1 else praise_num + 1
        praise_num = praise_num
        // Any has_praise value other than 1 counts as not liked, so it becomes 1 here.
        has_praise = if (isLike()) 0 else 1
    }

    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    // 是否已点赞
    fun isLike(): Boolean = has_praise == 1

    // 官方
    val isOfficial: Boolean
        get() = role_sort == 20

    // 管理员
    val isManager: Boolean
        get() = role_sort == 10

    /** isPostBanned() as a property, for the callers that read it so. */
    @get:JvmName("isPostBannedValue")
    val isPostBanned: Boolean
        get() = isPostBanned()

    // 评论被封禁
    fun isPostBanned(): Boolean = status == 3

    /** isCheck() as a property, for the callers that read it so. */
    @get:JvmName("isCheckValue")
    val isCheck: Boolean
        get() = isCheck()

    // 评论正在审核中
    fun isCheck(): Boolean = status == 2

    // 评论被删除
    fun isDeleteCmt(): Boolean = status == 0

}
