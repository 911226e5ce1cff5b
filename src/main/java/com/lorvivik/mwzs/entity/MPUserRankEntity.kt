package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager

/**
 * 用户信息实体类
 */
data class MPUserRankEntity (
    val member_id: String,
    val head_portrait: String,
    val nickname: String,
    var fans_nums: Int,
    var follow_status: Int,
    val resource_nums: String,
    val head_portrait_frame: String

) {
    /** isFollow() as a property, for the callers that read it so. */
    @get:JvmName("isFollowValue")
    val isFollow: Boolean
        get() = isFollow()

    /**
     * Only a status of exactly 1 counts as followed; any other value reads as not followed.
     */
    fun isFollow(): Boolean {
        return follow_status == 1
    }

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    fun isMine(): Boolean {
        return member_id == UserManager.instance.getUser().id
    }

    fun setFollow(isFollow: Boolean) {
        follow_status = if (isFollow) 1 else 0
    }

}
