package com.lorvivik.mwzs.entity.inventory

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.entity.BaseEntity
import com.lorvivik.mwzs.entity.GameInfo
import com.lorvivik.mwzs.entity.LinkEntity
import com.lorvivik.mwzs.utils.DateUtils

/**
 *
 * @property id String
 * @property comment_id String
 * @property moment_id String
 * @property content String
 * @property member_id String
 * @property reply_member_id String
 * @property reply_member_nickname String
 * @property reply_member_head_portrait String
 * @property member_head_portrait String?
 * @property head_portrait_frame String?
 * @property member_nickname String
 * @property time_tip String
 * @property media_list List<String>?
 * @property link_list List<LinkEntity>?
 * @property game_info GameInfo
 * @property tag_list String
 * @property is_top Int
 * @property status Int
 * @property head_portrait String?
 * @property is_profession Int
 * @property create_time Long
 * @property created_rule_time String
 * @property user_score Float
 * @property praise_num Int
 * @property reply_num Int
 * @property is_display Int
 * @property reply_list List<InventoryCmtReplyEntity>
 * @property role_sort Int
 * @property nickname String
 * @property dev_model String?
 * @property dev_sdk String
 * @property has_praise Int
 * @property showMoreReply Boolean
 */
data class InventoryCmtEntity(
    val id: String,
    val comment_id: String,
    val moment_id: String,
    val content: String,
    val member_id: String,
    val reply_member_id: String,  //0：当前时间线是主贴，否则是回复
    val reply_member_nickname: String,
    val reply_member_head_portrait: String,
    val member_head_portrait: String?,
    val head_portrait_frame: String?,
    val member_nickname: String,
    val time_tip: String,
    val media_list: List<String>?,
    val link_list: List<LinkEntity>?,
    val tag_list: String,
    val is_top: Int,  //0：非置顶，1：置顶
    val status: Int,  //0：刚发布，未审核，1：通过，2：不通过,-1:置顶
    val head_portrait: String?,
    val is_profession: Int, //0：不是，1：是，值为1时显示专测
    val create_time: Long,
    val created_rule_time: String,
    var user_score: Float, // 用户单项评分，0为未评分
    var praise_num: Int, //点赞数量
    var reply_num: Int,
    var is_display: Int, //是否显示设备型号
    var role_sort: Int,  //0：普通会员，10：专测官，20：官方账号
    val reply_list: List<InventoryCmtReplyEntity>,
    val nickname: String,  //昵称
    val dev_model: String?, //设备型号
    val dev_sdk: String,    //安卓版本
    var has_praise: Int,    //是否点赞
    val game_info: GameInfo,
    var showMoreReply: Boolean = false
) : BaseEntity() {

    //是否显示型号
    val isShowDev: Boolean
        get() = is_display == 1

    //is_profession  是否专测
    fun isProfession(): Boolean = is_profession == 1

    //官方
    val isOfficial
        get() = role_sort == 20

    //专测官
    val isManager
        get() = role_sort == 10

    //是否置顶
    fun isTop(): Boolean = is_top == 1

    //是否有回复
    val isReply: Boolean
        get() = reply_member_id != "0"

    //是否有回复列表
    fun isCmtReply(): Boolean = reply_list.isNotEmpty()

    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    //是否点赞
    fun isLike(): Boolean = has_praise == 1

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    /**
     * Reads the signed-in user on every call, so the result follows whoever is signed in now, not
     * when this comment was loaded.
     */
    fun isMine(): Boolean = member_id == UserManager.getInstance().user.id

    /**
     * 取反
     */
    fun setLikeReverse() {
        // Must run before has_praise flips, since isLike() here reads the old state; e.g.
        // has_praise 1 and praise_num 5 give 4, then has_praise becomes 0.
        praise_num = if (isLike()) praise_num - 1 else praise_num + 1
        praise_num = praise_num
        // Any has_praise other than 1 counts as not liked, so it becomes 1 and the count above
        // went up.
        has_praise = if (isLike()) 0 else 1
    }

    //评论增加回复数
    fun addReplyNum() {
        // Only the count changes; reply_list is a read-only list and is not updated, so reply_num
        // can differ from reply_list.size.
        reply_num++
    }

    //获取发表评论的时间
    fun formatTimeStamp(): String = DateUtils.FORMATTER.formatRelativeTime(create_time)
}
