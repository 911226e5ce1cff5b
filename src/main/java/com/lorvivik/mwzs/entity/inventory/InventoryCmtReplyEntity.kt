/*
 * Holds one comment or reply record from an inventory discussion, with flags derived from its raw
 * integer and string fields. Several derived properties compare fields with the current user's id
 * from UserManager, so their values depend on who is logged in when they are read. setLikeReverse
 * keeps praise_num and has_praise in step for a local like toggle.
 */
package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.utils.DateUtils

data class InventoryCmtReplyEntity(
        val id: String = "",
        val reply_id: String = "",

        val member_id: String = "",

        // 被回复者id，"0"表示不是回复
        val reply_member_id: String = "",

        val content: String,
        val time_tip: String = "",
        val dev_sdk: String = "",
        val dev_model: String = "",
        var praise_num: Int = 0,
        // 头像
        val member_head_portrait: String = "",
        val member_nickname: String,
        val head_portrait_frame: String = "",

        /**
         * 是否被当前用户点赞
         */
        var has_praise: Int = 0,

        val status: Int = 1,

        /**
         * 是否显示厂商型号:1显示
         */
        val is_display: Int = 0,


        val create_time: Long = 0,
        val reply_member_nickname: String = "",
        var role_sort: Int = 0,
        val reply_member_head_portrait: String = "",
        val cmt_id: String = "0",
        // 标识，true则该评论有需要过滤的敏感词
        var hasSensitiveWord: Boolean = false,
        val created_rule_time: String,
        // 评论类型："1"、"2"、"3"
        val type: String?
) : BaseEntity() {
        /**
         * 是否管理员:10是
         */
        val isManager: Boolean
                get() = role_sort == 10

        /**
         * 是否官方:20是
         */
        val isOfficial: Boolean
                get() = role_sort == 20

        /**
         * 被回复者是否是当前用户
         */
        val replyIsMine: Boolean
                get() = reply_member_id == UserManager.instance.user.id

        /**
         * Unlike replyIsMine, this checks the replied-to member against any caller-supplied id
         * rather than the logged-in user.
         */
        fun replyIsOwner(memberId: String): Boolean {
                return memberId == reply_member_id
        }

        /**
         * 评论类型为"1"
         */
        val isMsgToUser: Boolean
                get() = type == "1"

        /**
         * 评论类型为"2"
         */
        val isReplyToMsg: Boolean
                get() = type == "2"

        /**
         * 评论类型为"3"
         */
        val isReplyToMsgReply: Boolean
                get() = type == "3"

        /**
         *  是否是回复
         */
        val isReply: Boolean
                get() = reply_member_id != "0"

        /**
         * True when this record's author is the logged-in user; it is re-evaluated on each read.
         */
        val isMine: Boolean
                get() = member_id == UserManager.instance.user.id

        /**
         * 是否点赞
         */
        val isLike: Boolean
                get() = has_praise == 1

        /**
         * 是否显示厂商型号
         */
        val showModel: Boolean
                get() = is_display == 1

        /**
         * create_time defaults to 0 when the field is absent, and that value is still passed to
         * the formatter.
         */
        fun formatTimeStamp(): String {
                return DateUtils.FORMATTER.formatRelativeTime(create_time)
        }

        /**
         * Order matters: praise_num changes first while isLike still reflects the old has_praise.
         * For example, has_praise 1 and praise_num 5 become praise_num 4 and has_praise 0;
         * swapping the two lines would move the count the wrong way.
         */
        fun setLikeReverse() {
                praise_num = if (isLike) (praise_num - 1) else (praise_num + 1)
                has_praise = if (isLike) 0 else 1
        }
}
