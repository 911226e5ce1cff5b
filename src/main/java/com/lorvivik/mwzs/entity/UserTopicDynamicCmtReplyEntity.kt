package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

/**
 *   这是动态里评论的回复。
 */
data class UserTopicDynamicCmtReplyEntity(
    val reply_id: String,
    val member_id: String,
    val reply_member_id: String,
    val reply_target_id: String,
    val head_portrait_frame: String,
    val create_time: Long,
    val content: String,
    var praise_num: Int,
    var is_praise: Int,
    val status: String,
    val topic: TopicEntity,
    val time_tip: String,
    val member_nickname: String,
    val member_head_portrait: String,
    val commentReply: ReplyEntity?,
    val comment: CommentEntity
) {
    fun formatTimeStamp(): String {
        return DateUtils.formatRelativeTime(create_time)
    }

    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    fun isLike(): Boolean = is_praise == 1

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    fun isMine(): Boolean {
        // Compares with the id of the user held by UserManager.
        return member_id == UserManager.instance.user.id
    }

    /**
     * Reads the status of the replied-to comment, an Int, not this reply's own status string.
     */
    fun isDeleteCmt(): Boolean = comment.status == 0

    //2:审核中
    fun isPostInProgress(): Boolean = status == "2"

    /** isPostBanned() as a property, for the callers that read it so. */
    @get:JvmName("isPostBannedValue")
    val isPostBanned: Boolean
        get() = isPostBanned()

    //3:被禁言/屏蔽
    fun isPostBanned(): Boolean = status == "3"

    fun isPostDelete(): Boolean = status == "-1"

    fun isPostNormal(): Boolean = status == "1"

    /** isCheck() as a property, for the callers that read it so. */
    @get:JvmName("isCheckValue")
    val isCheck: Boolean
        get() = isCheck()

    /**
     * Same test as isPostInProgress: status "2".
     */
    fun isCheck(): Boolean = status == "2"

    fun setLikeReverse() {
        // praise_num must change before is_praise flips, because both lines read isLike(). For
        // example, is_praise 1 and praise_num 5 give 4 and 0. Any is_praise other than 1 counts as
        // not liked and becomes 1.
        praise_num = if (isLike()) (praise_num - 1) else (praise_num + 1)
        is_praise = if (isLike()) 0 else 1
    }

    //评论的评论（被回复的内容）
    data class ReplyEntity(
        val comment_id: String,//评论id
        val content: String,//评论内容
        val member_id: String,//评论者id
        val member_nickname: String,//评论者昵称
        val member_head_portrait: String,//评论者头像
        val status: Int
    )

    //评论的动态
    data class TopicEntity(
        val topic_id: String,
        val topic_name: String,
        val topic_img_url: String,
        val topic_introduction: String,
        val topic_status: String
    )

    //回复的评论
    data class CommentEntity(
        val comment_id: String,//评论id
        val content: String,//评论内容
        val member_id: String,//评论者id
        val member_nickname: String,//评论者昵称
        val member_head_portrait: String,//评论者头像
        val active_id: String,//动态id
        val status: Int
    )
}
