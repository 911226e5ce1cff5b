package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

/**
 * 个人中心-游戏评论-回复信息
 */
data class MineGameCmtReplyEntity(
		val reply_id: String,
		val member_id: String,
		val reply_member_id: String,
		val reply_target_id: String,
		val head_portrait_frame: String,
		val create_time: Long,
		val content: String,
		var praise_num: Int,
		var is_praise: Int,
		val status: Int,
		val game_id: String,
		val game_title: String,
		val game_title_one: String?,
		val game_title_two: String?,
		val game_thumb: String,
		val member_nickname: String,
		val member_head_portrait: String,
		val commentReply: ReplyEntity?,
		val comment: CommentEntity,
		val game_onedesc: String,
		val game_status: String
) {

    fun formatTimeStamp(): String {
        return DateUtils.FORMATTER.formatRelativeTime(create_time)
    }

    /**
     * Checks the parent comment's status, not this reply's own status, so a live reply under such
     * a comment still counts.
     */
    fun isDeleteCmt(): Boolean {
        return comment.status == 0
    }

    /** isCheck() as a property, for the callers that read it so. */
    @get:JvmName("isCheckValue")
    val isCheck: Boolean
        get() = isCheck()

    fun isCheck(): Boolean {
        return status == 2
    }

    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    fun isLike(): Boolean {
        return is_praise == 1
    }

    /**
     * The count must change before the flag flips, since both lines read isLike(). With praise_num
     * 5 and is_praise 1 this gives 4 and 0; with 5 and 0 it gives 6 and 1.
     */
    fun setLikeReverse() {
        praise_num = if (isLike()) --praise_num else ++praise_num
        is_praise = if (isLike()) 0 else 1
    }

    /** isPostBanned() as a property, for the callers that read it so. */
    @get:JvmName("isPostBannedValue")
    val isPostBanned: Boolean
        get() = isPostBanned()

    fun isPostBanned(): Boolean {
        return status == 3//3 为帖子禁封
    }


    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    fun isMine(): Boolean {
        return member_id == UserManager.instance.user.id
    }

    data class ReplyEntity(
            val comment_id: String,
            val content: String,
            val member_id: String,
            val member_nickname: String,
            val member_head_portrait: String,
            val status: Int)

    data class CommentEntity(
            val comment_id: String,
            val content: String,
            val member_id: String,
            val member_nickname: String,
            val member_head_portrait: String,
            val status: Int)
}
