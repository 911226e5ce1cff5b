/*
 * Holds one parsed comment on a resource post and exposes its integer flags as boolean getters.
 * Its counters and like flag are changed in place, so callers see the new state on the same
 * object.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

data class MineResourceCmtEntity(
    val comment_id: String,
    val moment_id: String,
    val content: String,
    val member_id: String,
    val media_list: List<String>?,
    val link_list: List<LinkEntity>?,
    val tag_list: String,
    val is_top: Int,
    val head_portrait: String,
    val is_profession: Int,
    val create_time: Long,
    var user_score: Float,
    var praise_num: Int,
    var reply_num: Int,
    var is_display: Int,
    var role_sort: Int,
    val reply_list: List<ResourceCmtReplyEntity>,
    val nickname: String,
    val dev_model: String,
    val dev_sdk: String,
    var has_praise: Int,
    var status: Int,
    val game_id: String,
    val game_title: String,
    val game_onedesc: String,
    val game_thumb: String,
    val game_status: String
) : BaseEntity() {

    val isTop: Boolean
        get() = is_top == 1

    val isManager: Boolean
        get() = role_sort == 10

    val isOfficial: Boolean
        get() = role_sort == 20

    val isProfession: Boolean
        get() = is_profession == 1

    /**
     * Status 0 marks a deleted comment; any other value counts as not deleted.
     */
    val isDeleteCmt: Boolean
        get() = status == 0

    /**
     * The user from UserManager is read again on each access.
     */
    val isMine: Boolean
        get() = member_id == UserManager.getInstance().getUser().id

    val isLike: Boolean
        get() = has_praise == 1

    val showModel: Boolean
        get() = is_display == 1

    /**
     * praise_num must change before has_praise because both lines read isLike; has_praise 1 with
     * praise_num 5 gives 4, then has_praise 0.
     */
    fun setLikeReverse() {
        praise_num = if (isLike) praise_num - 1 else praise_num + 1
        has_praise = if (isLike) 0 else 1
    }

    fun addReplyNum() {
        reply_num += 1
    }

    fun formatTimeStamp(): String {
        // create_time is passed unchanged to the shared formatter.
        return DateUtils.FORMATTER.formatRelativeTime(create_time)
    }

}
