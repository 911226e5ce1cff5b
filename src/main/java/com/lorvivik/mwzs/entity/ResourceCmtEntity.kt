/*
 * Holds one comment on a resource: its author, content, media, links, replies and counters, plus
 * helpers that read integer status codes as flags. The counters and the like flag are mutable so
 * they can be changed in place. setLikeReverse keeps praise_num and has_praise in step. isCheck
 * and isMine compare member_id with the signed-in user from UserManager.
 */
package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager
import com.lorvivik.mwzs.utils.DateUtils

data class ResourceCmtEntity(
        val member_head_portrait: String,
        val member_nickname: String,
        val comment_id: String,
        val moment_id: String,
        val head_portrait_frame: String,//头像框地址
        val rid: String,

        val content: String,
        val member_id: String,
        val media_list: List<String>?,
        val link_list: List<LinkEntity>?,
        val tag_list: String,
        val is_top: Int,
        val status: Int,
        val head_portrait: String,

        val is_profession: Int,
        val create_time: Long,


        var praise_num: Int,
        var reply_num: Int,
        var is_display: Int,
        var role_sort: Int,//10 官方人员 20 官方号
        val reply_list: MutableList<ResourceCmtReplyEntity>,
        val nickname: String,
        val dev_model: String,
        val dev_sdk: String,
        var has_praise: Int,
        val resource_info: MPEntity,
        val resource: MPEntity) : BaseEntity() {

    val showModel: Boolean
        get() = this.is_display == 1

    val isOfficial: Boolean
        get() {
            // Code 20 is the official account and 10 is official staff, as the role_sort note
            // says.
            return this.role_sort == 20
        }

    val isManager: Boolean
        get() {
            return this.role_sort == 10
        }

    //是否是发布者
    fun isUpOwner(upUserId: String): Boolean {
        return this.member_id == upUserId
    }


    fun addReplyNum() {
        // Adds one per call with no check, so call it once for each new reply.
        this.reply_num += 1
    }

    fun formatTimeStamp(): String {
        return DateUtils.FORMATTER.formatRelativeTime(this.create_time)
    }

    //是否精英
    fun isProfession(): Boolean {
        return this.is_profession == 1
    }

    fun isTop(): Boolean {
        return this.is_top == 1
    }

    //删除评论
    fun isDeleteCmt(): Boolean {
        // Status 0 counts as deleted. Status 2 is handled by isCheck below.
        return this.status == 0
    }

    /** isCheck() as a property, for the callers that read it so. */
    @get:JvmName("isCheckValue")
    val isCheck: Boolean
        get() = isCheck()

    //是否需要审核
    fun isCheck(): Boolean {
        // A comment awaiting review is flagged only for its own author; for anyone else this
        // returns false.
        return this.status == 2 && this.member_id == UserManager.instance.user.id
    }

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    /**
     * 是否是我发的
     */
    fun isMine(): Boolean {
        return this.member_id == UserManager.instance.user.id
    }


    /** isLike() as a property, for the callers that read it so. */
    @get:JvmName("isLikeValue")
    val isLike: Boolean
        get() = isLike()

    /**
     * 是否点赞
     */
    fun isLike(): Boolean {
        return this.has_praise == 1
    }

    /**
     * The count is changed first, using the old has_praise, and only then is the flag flipped.
     * Example: has_praise 1 and praise_num 5 become 4 and 0.
     */
    fun setLikeReverse(){
        //点赞+1 取消赞-1
        this.praise_num = if (isLike()) this.praise_num - 1 else this.praise_num + 1
        this.praise_num = this.praise_num
        this.has_praise = if (!isLike()) 1 else 0
    }
}
