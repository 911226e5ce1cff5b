package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

data class GameQuCmtEntity(
    val comment_id: String,
    val moment_id: String,
    val content: String,
    val head_portrait_frame: String,
    val member_id: String,
    val media_list: List<String>?,
    val link_list: List<LinkEntity>?,
    val tag_list: String,
    val is_top: Int,
    val head_portrait: String,
    val is_profession: Int,
    val create_time: Long,
    var praise_num: Int,
    var reply_num: Int,
    var is_display: Int,
    val reply_list: MutableList<CmtReplyEntity>,
    val nickname: String,
    val dev_model: String,
    val dev_sdk: String,
    var has_praise: Int
) : BaseEntity()  {

    fun addReplyNum() {
        reply_num += 1
    }

    fun formatTimeStamp(): String {
        return DateUtils.FORMATTER.formatRelativeTime(create_time)
    }

    /**
     * Flag fields count as true only when 1; any other value reads as false.
     */
    fun getShowModel(): Boolean = is_display == 1

    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    fun isLike(): Boolean = has_praise == 1

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    fun isMine(): Boolean = member_id == UserManager.instance.getUser().id

    fun isProfession(): Boolean = is_profession == 1

    fun isTop(): Boolean = is_top == 1

    /** Toggles the like state and adjusts the praise count accordingly. */
    fun setLikeReverse() {
        // isLike() is read before has_praise flips, so the count moves the right way: liked with 5
        // praises becomes unliked with 4, and unliked with 5 becomes liked with 6.
        praise_num = if (isLike()) --praise_num else ++praise_num
        has_praise = if (isLike()) 0 else 1
    }
}
