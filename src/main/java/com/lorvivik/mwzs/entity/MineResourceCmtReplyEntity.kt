package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

data class MineResourceCmtReplyEntity(
    val reply_id: String,
    val member_id: String,
    val reply_member_id: String,
    val head_portrait_frame: String,
    val reply_target_id: String,
    val create_time: Long,
    val content: String,

    var praise_num: Int,
    var is_praise: Int,

    //评论状态
    val status: Int,
    val member_nickname: String,
    val member_head_portrait: String,
    //该回复回复过的评论
    val commentReply: ReplyEntity?,
    //回复的评论
    val comment: CommentEntity,
    //评论所属资源
    val resource : MPEntity
) {

    data class ReplyEntity(
        val comment_id: String,
        val content: String,
        val member_id: String,
        val member_nickname: String,
        val member_head_portrait: String,
        val status: Int
    )

    data class CommentEntity(
        val comment_id: String,
        val content: String,
        val member_id: String,
        val member_nickname: String,
        val member_head_portrait: String,
        val status: Int
    )

    fun formatTimeStamp() = DateUtils.FORMATTER.formatRelativeTime(create_time)

    /** isCheck() as a property, for the callers that read it so. */
    @get:JvmName("isCheckValue")
    val isCheck: Boolean
        get() = isCheck()

    // 待审核
    fun isCheck(): Boolean {
        /**
         * Status 2 counts as pending only for the signed-in user's own reply.
         */
        return status == 2 && isMine()
    }

    // 回复的评论已删除
    fun isDeleteCmt(): Boolean {
        return comment.status == 0
    }
    
    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike
        get() = isLike()

    /**
     * Any is_praise value other than 1 counts as not liked.
     */
    fun isLike() = is_praise == 1

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine
        get() = isMine()

    fun isMine() = member_id == UserManager.instance.user.id

    /**
     * Count must change before is_praise flips, since both lines read the old like state; e.g.
     * liked with 5 praises gives 4 and not liked.
     */
    fun setLikeReverse() {
        praise_num = if (isLike()) praise_num - 1 else praise_num + 1
        is_praise = if (!isLike()) 1 else 0
    }
}
