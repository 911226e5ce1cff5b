package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

/**
 * 文件描述： 评论回复实体
 */
data class TopicPostCmtEntity(
        val id: String,
        val comment_id: String,
        val moment_id: String,
        val content: String,
        val member_id: String,
        val reply_member_id: String, // 0 表示不是回复
        val reply_member_nickname: String,
        val reply_member_head_portrait: String,
        val member_head_portrait: String?,
        val head_portrait_frame: String?,
        val member_nickname: String,
        val time_tip: String,
        val media_list: List<String>?,
        val link_list: List<LinkEntity>?,
        val tag_list: String,
        val is_top: Int,
        val status: Int,
        val head_portrait: String?,
        val is_profession: Int,
        val create_time: Long,
        val created_rule_time: String,
        var user_score: Float,
        var praise_num: Int,
        var reply_num: Int,
        var is_display: Int, // 1展示 0不展示
        var role_sort: Int, // 身份级别 10:版主 20:官方号
        val reply_list: List<TopicPostCmtReplyEntity>,
        val nickname: String,
        val dev_model: String,
        val dev_sdk: String,
        var has_praise: Int,
        val game_info: GameInfo,
        var showMoreReply: Boolean = false//是否显示更多回复
) : BaseEntity() {

    /**
     * 是否有评论回复
     */
    fun isCmtReply(): Boolean {
        return reply_list.isNotEmpty()
    }

    fun formatTimeStamp(): String {
        return DateUtils.FORMATTER.formatRelativeTime(create_time)
    }

    /**
     * 是否 官方
     */
    val isOfficial: Boolean
        get() {
            return role_sort == 20
        }

    /**
     * 是否 版主
     */
    val isManager: Boolean
        get() {
            return role_sort == 10
        }

    /** isCheck() as a property, for the callers that read it so. */
    @get:JvmName("isCheckValue")
    val isCheck: Boolean
        get() = isCheck()

    fun isCheck(): Boolean {
        // status holds one value, so checking, deleted and banned can never be true at once.
        return status == 2
    }

    fun isDeleteCmt(): Boolean {
        return status == 0
    }

    /** isPostBanned() as a property, for the callers that read it so. */
    @get:JvmName("isPostBannedValue")
    val isPostBanned: Boolean
        get() = isPostBanned()

    fun isPostBanned(): Boolean {
        return status == 3
    }

    /**
     * 是否置顶
     */
    fun isTop(): Boolean {
        return is_top == 1
    }

    /**
     * 判断是否为专家
     */
    fun isProfession(): Boolean {
        return is_profession == 1
    }

    /**
     * 是否是用户回复
     */
    val isReply: Boolean
        get() {
            // Only the exact string "0" means not a reply. Any other id counts as a reply to that
            // member.
            return reply_member_id != "0"
        }

    val isShowDev: Boolean
        get() {
            return is_display == 1
        }

    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    /**
     * 是否有赞
     */
    fun isLike(): Boolean {
        return has_praise == 1
    }

    /**
     * Adjusts the count from the current has_praise before flipping the flag, so the count moves
     * the right way. For example, with has_praise 1 and praise_num 5 this gives 4 and 0. Flipping
     * first would raise the count on an unlike.
     */
    fun setLikeReverse() {
        // 点赞数
        praise_num = if (isLike()) --praise_num else ++praise_num
        // 点赞
        has_praise = if (isLike()) 0 else 1
    }

    fun addReplyNum() {
        // 评论数 ++
        reply_num = ++reply_num
    }

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    fun isMine(): Boolean {
        // Reads the current user on every call, so the result follows whichever account is signed
        // in.
        return member_id == UserManager.instance.getUser().id
    }
}
