/*
 * Holds one game comment as the server sends it, with flags stored as Int where 1 means true. The
 * boolean accessors read those flags, and a few mutators change the praise, reply and follow
 * fields in place so the comment can be updated locally without reloading it.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

data class GameCmtEntity(
        val comment_id: String,
        val moment_id: String,
        val game_id: String,
        val content: String,
        val head_portrait_frame: String,    // 头像框
        val member_id: String,
        val media_list: List<String>?,
        val link_list: List<LinkEntity>?,
        val tag_list: String,
        val is_top: Int,
        val status: Int,
        val head_portrait: String,
        val is_profession: Int,             // 是否专业用户
        val create_time: Long,
        val create_time_str: String?,
        var user_score: Float,
        var praise_num: Int,
        var reply_num: Int,
        var is_display: Int,
        var role_sort: Int,
        val reply_list: List<GameCmtReplyEntity>,
        val nickname: String,
        val dev_model: String,
        val dev_sdk: String,
        var has_praise: Int,
        val game_info: GameInfo,
        val is_essence: Int,                // 是否加精
        val is_al: Int?,                    // 是否为安利墙
        val reply_list_num: Int,
        val play_game_time: Long?,
        val play_game_time_str: String?,
        var is_follow: Int?,
        val download: GameItemEntity
) : BaseEntity() {
    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    /**
     * Only the exact value 1 counts as true, so 0 or any other code reads as false.
     */
    fun isLike(): Boolean = has_praise == 1
    fun isTop(): Boolean = is_top == 1
    fun isProfession(): Boolean = is_profession == 1
    /** isFollow() as a property, for the callers that read it so. */
    @get:JvmName("isFollowValue")
    val isFollow: Boolean
        get() = isFollow()

    /**
     * is_follow is nullable, and null compares unequal to 1, so it reads as not followed.
     */
    fun isFollow(): Boolean = is_follow == 1
    val isAnliWall: Boolean
        get() = is_al == 1
    val isJiaJing: Boolean
        get() = is_essence == 1

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    /**
     * Compares the author with the id of the user currently held by UserManager.
     */
    fun isMine(): Boolean = member_id == UserManager.getInstance().getUser().id

    fun addReplyNum() {
        reply_num++
    }

    fun getShowModel(): Boolean = is_display == 1

    /**
     * praise_num is updated before has_praise is flipped, so both branches test the old state; for
     * example has_praise 1 and praise_num 5 become 0 and 4.
     */
    fun setLikeReverse() {
        praise_num = if (isLike()) praise_num - 1 else praise_num + 1
        has_praise = if (isLike()) 0 else 1
    }

    /**
     * role_sort 10 and 20 are checked separately, so any other value is neither manager nor
     * official.
     */
    val isManager: Boolean
        get() = role_sort == 10

    val isOfficial: Boolean
        get() = role_sort == 20
    fun setFollow(isFollow: Boolean) {
        this.is_follow = if (isFollow) 1 else 0
    }

    /**
     * Formats from the raw create_time and ignores create_time_str.
     */
    fun formatTimeStamp(): String = DateUtils.formatRelativeTime(create_time)
}
