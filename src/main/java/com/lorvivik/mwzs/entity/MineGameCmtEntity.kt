package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

/**
 * As a data class, equals and hashCode include the mutable counters and flags, so liking or
 * replying changes equality.
 */
data class MineGameCmtEntity(
    //评论id
    val comment_id: String,
    //动态id
    val moment_id: String,
    //评论内容
    val content: String,
    //用户ID
    val member_id: String,
    //评论图片
    val media_list: List<String>?,
    //评论游戏链接
    val link_list: List<LinkEntity>?,
    //当前图标
    val tag_list: String,
    //头像框
    val head_portrait_frame: String,
    //是否置顶
    val is_top: Int,    // 1-置顶，0-未置顶
    //用户头像
    val member_head_portrait: String,
    //是否是专业版
    val is_profession: Int,   // 1-是
    //评论时间
    val create_time: Long,

    var user_score: Float,

    //热度
    var praise_num: Int,

    //回复数
    var reply_num: Int,

    var is_display: Int,

    //角色排序 10 版主 20官方
    var role_sort: Int,

    //回复列表
    val reply_list: List<GameCmtReplyEntity>,

    //用户昵称
    val member_nickname: String,

    //设备型号
    val dev_model: String,

    //手机系统
    val dev_sdk: String,

    //用户点赞1-是 0-否
    var has_praise:Int,

    //状态 0 用户删除 2 审核中 3 管理员屏蔽，提示违规
    var status:Int,

    val game_id:String,
    val game_title: String,
    val game_title_one: String?,
    val game_title_two:String?,
    val game_onedesc:String,
    val game_thumb:String,
    val game_status:String

) : BaseEntity() {
    /**
     * 多加1个回复
     */
    fun addReplyNum() {
        reply_num++
    }

    /**
     * 格式化时间
     */
    fun formatTimeStamp(): String {
        return DateUtils.FORMATTER.formatRelativeTime(create_time)
    }

    /**
     * 是否显示机型
     */
    fun getShowModel(): Boolean = is_display == 1



    /** isCheck() as a property, for the callers that read it so. */
    @get:JvmName("isCheckValue")
    val isCheck: Boolean
        get() = isCheck()

    /**
     * 是否审核中
     */
    fun isCheck(): Boolean {
        // Status values outside 0, 2 and 3 make isCheck, isDeleteCmt and isPostBanned all false.
        return status == 2
    }

    /**
     * 是否用户已删除
     */
    fun isDeleteCmt(): Boolean {
        return status == 0
    }

    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    /**
     * 是否点赞过
     */
    fun isLike(): Boolean {
        return has_praise == 1
    }

    /**
     * 是否版主
     */
    val isManager: Boolean
        get() {
            return role_sort == 10
        }

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    /**
     * 是否我发布的
     */
    fun isMine(): Boolean {
        // Compared against the current user on every call, so the result follows whoever is logged
        // in now.
        return member_id== UserManager.instance.getUser().id
    }

    /**
     * 是否官方
     */
    val isOfficial: Boolean
        get() {
            return role_sort == 20
        }

    /** isPostBanned() as a property, for the callers that read it so. */
    @get:JvmName("isPostBannedValue")
    val isPostBanned: Boolean
        get() = isPostBanned()

    /**
     * 提示违规
     */
    fun isPostBanned(): Boolean {
        return status == 3
    }

    /**
     * 是否专业版
     */
    fun isProfession(): Boolean {
        return is_profession == 1
    }

    /**
     * 是否置顶
     */
    fun isTop(): Boolean {
        return is_top == 1
    }

    /**
     * 切换点赞状态
     */
    fun setLikeReverse() {
        // Order matters: the count is adjusted from the old like state before the flag flips. For
        // example, liked with 5 praises becomes 4 praises and unliked; swapping the two lines
        // would move the count the wrong way.
        praise_num = if (isLike()) praise_num - 1 else praise_num + 1
        has_praise = if (isLike()) 0 else 1
    }
}
