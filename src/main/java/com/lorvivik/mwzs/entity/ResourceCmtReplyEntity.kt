/*
 * Holds one reply under a resource comment, with derived flags comparing its member ids against
 * the signed-in user from UserManager and its role_sort against 10 and 20. Praise state is the
 * mutable part: setLikeReverse flips has_praise and moves praise_num with it, and DateUtils turns
 * create_time into relative text.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

data class ResourceCmtReplyEntity(
    val reply_id: String = "", // 回复id
    val member_id: String = "", // 会员id
    val head_portrait_frame: String = "",
    val reply_member_id: String = "", // 回复会员id,0表示评论
    val content: String, // 回复内容
    val dev_sdk: String = "", // 安卓系统版本
    val dev_model: String = "", // 设备型号
    var praise_num: Int = 0, // 赞数
    val member_head_portrait: String = "", // 会员头像
    val member_nickname: String, // 会员昵称
    var has_praise: Int = 0, // 当前用户是否赞了这条回复, 0 未赞 1赞
    val status: Int = 1, // 状态
    val is_display: Int = 0,
    val create_time: Long = 0, // 时间戳
    val reply_member_nickname: String = "", // 回复的昵称
    var role_sort: Int = 0, // 10管理员，20官方
    val reply_member_head_portrait: String = "", // 回复的头像
    var cmt_id: String = "0", // 评论ID
    var hasSensitiveWord: Boolean = false

) : BaseEntity() {

    fun formatTimeStamp() = DateUtils.formatRelativeTime(create_time)

    /**
     * 是否已点赞
     */
    val isLike: Boolean
        get() = has_praise == 1

    /**
     * 取反
     */
    fun setLikeReverse() {
        // The count is updated first because isLike still reads the old has_praise here; for
        // example has_praise 1 and praise_num 5 gives 4, then has_praise 0. In the other order the
        // count would move the wrong way.
        praise_num = if (isLike) praise_num - 1 else praise_num + 1
        has_praise = if (isLike) 0 else 1
    }

    /**
     * Only an is_display of exactly 1 gives true, so the default 0 hides the model.
     */
    val showModel: Boolean
        get() = is_display == 1


    /**
     * 是否是管理员回复
     */
    fun replyIsManager(roleSort: Int): Boolean = roleSort == 10

    /**
     * 是否是官方回复
     */
    fun replyIsOfficial(roleSort: Int): Boolean = roleSort == 20

    /**
     * 回复是我的
     */
    val replyIsMine: Boolean
        get() = reply_member_id == UserManager.instance.user.id

    /**
     * 是否是自己的评论
     */
    val isMine: Boolean
        get() = member_id == UserManager.instance.user.id


    /**
     * 是否是官方
     */
    val isOfficial: Boolean
        get() = role_sort == 20

    /**
     * 是否是管理员
     */
    val isManager: Boolean
        get() = role_sort == 10

    /**
     * 是否是回复
     */
    val isReply: Boolean
        get() = reply_member_id != "0"

    /**
     * 是否是up主
     */
    fun isUpOwner(upUserId: String): Boolean {
        return this.member_id == upUserId
    }

    /**
     * 回复的是否是up主
     */
    fun replyIsOwner(memberId: String): Boolean {
        // A plain comment stores reply_member_id as "0", so this returns false for it unless
        // memberId is also "0".
        return memberId == this.reply_member_id
    }

}
