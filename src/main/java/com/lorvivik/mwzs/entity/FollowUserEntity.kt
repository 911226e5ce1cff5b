package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager

data class FollowUserEntity constructor(
        val nickname: String,  //会员名称
        val head_portrait: String, //会员头像
        val member_id: String, //会员id
        val signature: String,
        var follow_status: Int
) {

    /** isFollow() as a property, for the callers that read it so. */
    @get:JvmName("isFollowValue")
    val isFollow
        get() = isFollow()

    /**
     * Only status 1 means followed; any other value reads as unfollowed.
     */
    fun isFollow() = follow_status == 1

    fun setFollow(isFollow: Boolean) {
        follow_status = if (isFollow) 1 else 0
    }

    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    fun isMine() : Boolean {
        // True when this entry is the logged-in user.
        return member_id == UserManager.instance.user.id
    }
}
