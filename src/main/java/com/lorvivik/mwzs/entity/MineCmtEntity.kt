package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

/**
 * 我的评论
 */
data class MineCmtEntity(
    val comment_id: String, // 评论id
    val member_id: String, // 发布点赞人id
    val moment_id: String, // 动态ID
    val head_portrait_frame: String, // 发布点赞人对应的头像框图片地址
    val create_time: Long, // 发布的时间
    val content: String, // 发布的内容
    val is_accept: String,
    var praise_num: Int, // 被点赞的数量
    var is_praise: Int, // 0-否 1-是
    val reply_num: String,
    val status: String, // 状态 0-待审 1-通过 -1-驳回
    val media_list: List<String>?,
    val nickname: String, // 发布点赞人昵称
    val head_portrait: String, // 发布点赞人对应的头像图片地址
    val moment: MomentEntity, // 包含的动态信息
) {
    /**
     * 格式化时间戳
     */
    fun formatTimeStamp(): String {
        return DateUtils.formatRelativeTime(create_time)
    }

    /**
     * 判断所属动态是否已经删除
     */
    val isDeleteQu: Boolean
        get() = moment.status == 0

    /**
     * @return 是否已点赞
     */
    val isLike: Boolean
        get() = is_praise == 1

    /**
     * 评论是否是自己发的
     *
     * @return true是自己发的 false不是
     */
    val isMine: Boolean
        get() {
            // Read on every access, so it follows whichever user is currently signed in.
            return member_id == UserManager.instance.user.id
        }

    /**
     * 切换点赞状态，赞数量对应修改
     */
    fun setLikeReverse() {
        // Adjusts the count before flipping is_praise, so isLike still reads the old state here;
        // swapping the two steps moves the count the wrong way. Example: is_praise 1 and
        // praise_num 5 give praise_num 4 and is_praise 0. The count is not kept from going below
        // zero.
        praise_num = if (isLike) {
            --praise_num
        } else {
            ++praise_num
        }
        is_praise = if (isLike) 0 else 1
    }

    /**
     * isDeleteQu treats a status of 0 as a deleted moment.
     */
    data class MomentEntity(
        val moment_id: String, // 动态的Id
        val title: String, // 标题
        val member_id: String, // 动态发布人id
        val member_nickname: String, // 动态发布人昵称
        val member_head_portrait: String, // 动态发布人头像
        val status: Int, // 当前删除状态 0-删除 1-正常
        val game_id: String, // 游戏id
        val game_title: String, // 游戏标题
        val game_thumb: String, // 游戏图标地址
    )
}
