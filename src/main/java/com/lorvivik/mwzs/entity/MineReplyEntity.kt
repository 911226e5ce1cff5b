/*
 * Holds one reply with its parent comment and, when present, the reply it answers, and derives
 * display state from them: ownership against the signed-in user, like state and deletion flags.
 * setLikeReverse changes the praise fields in place, so every holder of this object sees the new
 * state.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

data class MineReplyEntity(
        val reply_id: String,
        val member_id: String,
        val head_portrait_frame: String,
        val reply_member_id: String,
        val reply_target_id: String,
        val create_time: Long,
        val content: String,
        var praise_num: Int,
        var is_praise: Int,
        val status: Int,
        val game_id: String,
        val game_title: String,
        val game_thumb: String,
        val member_nickname: String,
        val member_head_portrait: String,
        val commentReply: CmtReplyEntity?,
        val comment: CommentEntity

) {

    val isMine: Boolean
        get() = member_id == UserManager.getInstance().user.id


    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    fun isLike(): Boolean {
        // Only 1 counts as liked; any other value reads as not liked.
        return is_praise == 1
    }

    fun setLikeReverse() {
        // The count must change before is_praise flips, because both lines read isLike(); from
        // is_praise 1 and praise_num 5 the result is 4 and 0.
        praise_num += if (isLike()) -1 else 1
        is_praise = if (isLike()) 0 else 1
    }

    /**
     * 是否已删除圈子评论
     */
    val isDeleteQuCmt: Boolean
        get() = comment.status == 0

    /**
     * 是否已删除圈子评论回复
     */
    val isDeleteQuCmtReply: Boolean
        get() = commentReply?.status == 0

    /**
     * 格式化显示时间
     */
    fun formatTimeStamp(): String {
        return DateUtils.FORMATTER.formatRelativeTime(this.create_time)
    }

    /**
     * A status of 0 here is what isDeleteQuCmt reports as deleted.
     */
    data class CommentEntity(
            val comment_id: String,
            val content: String,
            val member_id: String,
            val member_nickname: String,
            val member_head_portrait: String,
            val status: Int
    )
}
