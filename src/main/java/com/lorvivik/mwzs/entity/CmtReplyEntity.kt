package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

/**
 * @description 回复评论实体
 */
data class CmtReplyEntity(
    val reply_id: String = "",
    val member_id: String = "",
    val head_portrait_frame: String = "",//头像框
    val reply_member_id: String = "",
    val content: String,
    val dev_sdk: String = "",//系统编号
    val dev_model: String = "",
    var praise_num: Int = 0,//点赞次数
    val member_head_portrait: String = "",
    val member_nickname: String,
    var has_praise: Int = 0,//是否赞过
    val status: Int = 1,//评论状态
    val is_display: Int = 0,//是否显示机型 1 = 是
    val role_sort: Int = 0,//角色排序 10 = 管理员 20 = 官方
    val create_time: Long = 0,
    val reply_member_nickname: String = "",
    val reply_member_head_portrait: String = "",
    val cmt_id: String = "0",
    var hasSensitiveWord: Boolean = false                       //包含敏感词
) : BaseEntity() {
    /**
     * 时间戳
     */
    fun formatTimeStamp() = DateUtils.FORMATTER.formatRelativeTime(create_time)

    /**
     * 被回复者是否为我自己
     */
    val replyIsMine: Boolean
        get() = reply_member_id == UserManager.instance.user.id

    val showModel: Boolean
        get() = is_display == 1

    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike
        get() = isLike()

    /**
     * 是否为赞
     */
    fun isLike() = has_praise == 1

    /**
     * A role_sort of 10 marks a manager.
     */
    val isManager
        get() = role_sort == 10
    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine
        get() = isMine()

    /**
     * 是否为我自己
     */
    fun isMine() = member_id == UserManager.instance.user.id
    /**
     * 是否为官方
     */
    val isOfficial
        get() = role_sort == 20

    fun isOwner(memberId: String) = memberId == member_id

    /**
     * A reply_member_id of "0" marks a reply with no target member.
     */
    val isReply
        get() = reply_member_id != "0"

    fun replyIsOwner(memberId: String) = memberId == reply_member_id

    /**
     * Flips the like state and adjusts the count to match. The count must change before has_praise
     * flips, because both lines read isLike(). For example, liked with 5 praises becomes unliked
     * with 4. Swapping the lines would move the count the wrong way.
     */
    fun setLikeReverse() {
        praise_num = if (isLike()) praise_num - 1 else praise_num + 1
        has_praise = if (isLike()) 0 else 1
    }
}
