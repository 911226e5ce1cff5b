/*
 * Models one reply in a game comment thread, and its methods read the integer flag fields as
 * booleans. The ownership checks compare member_id and reply_member_id against the signed-in user
 * from UserManager, so they need a current user. setLikeReverse changes praise_num and has_praise
 * in place, which is why those fields are var.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

data class GameCmtReplyEntity (
        val reply_id: String = "",
        val member_id: String = "",
        val reply_member_id: String = "",
        val content: String,
        val dev_sdk: String = "",
        val dev_model: String = "",
        var praise_num: Int = 0,
        val member_head_portrait: String = "",
        val member_nickname: String,
        val head_portrait_frame: String = "",
        var has_praise: Int = 0,
        val status: Int = 1,
        val is_display: Int = 0,
        val create_time: Long = 0,//创建时间
        val reply_member_nickname: String = "",
        var role_sort: Int = 0,                //帖子角色，10管理员,20官方
        val reply_member_head_portrait: String = "",
        val cmt_id: String = "0",
        var hasSensitiveWord: Boolean = false, //是否含有敏感词

        val create_time_str:String?

) : BaseEntity() {

        fun formatTimeStamp() : String {
                return DateUtils.FORMATTER.formatRelativeTime(create_time)
        }

        /**
         * True only when is_display is exactly 1, so the default of 0 gives false.
         */
        fun getShowModel() : Boolean {
                return is_display == 1
        }

        /**
         * False only for the exact string "0", so the default empty reply_member_id gives true.
         */
        val isReply: Boolean
            get() {
                    return reply_member_id != "0"
            }

        /**
         * Checks the member being replied to, not the author; isMine checks member_id instead.
         */
        fun getReplyIsMine() : Boolean {
                return reply_member_id == UserManager.instance.getUser().id
        }

        /** isLike() as a property, for the callers that read it so. */
        @get:JvmName("isLikeValue")
        val isLike: Boolean
            get() = isLike()

        fun isLike() : Boolean {
                return has_praise == 1
        }

        fun replyIsOwner(memberId : String) : Boolean {
                return memberId == reply_member_id
        }

        val isManager: Boolean
            get() {
                    return role_sort == 10
            }

        val isOfficial: Boolean
            get() {
                    return role_sort == 20
            }

        /** isMine() as a property, for the callers that read it so. */
        @get:JvmName("isMineValue")
        val isMine: Boolean
            get() = isMine()

        fun isMine() : Boolean {
                return member_id == UserManager.instance.getUser().id
        }

        /**
         * Flips the like state based on has_praise. For example, has_praise 1 with praise_num 5
         * becomes 0 and 4. Any value other than 1 counts as not liked, so has_praise becomes 1 and
         * praise_num rises by one.
         */
        fun setLikeReverse() {
                val isLike = isLike()
                var likeCount = praise_num
                likeCount = if (isLike) likeCount - 1 else likeCount + 1
                praise_num = likeCount
                praise_num = likeCount
                has_praise = if (isLike) 0 else 1
        }
}
