package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.common.UserManager

data class UpOrUserEntity(
        val member_id: String,//用户id
        val head_portrait: String,//用户头像
        val nickname: String,//用户昵称
        val head_portrait_frame: String,//头像边框
        var follow_status: Int   //关注  1是 0否
) {
    /** isFollow() as a property, for the callers that read it so. */
    @get:JvmName("isFollowValue")
    val isFollow: Boolean
        get() = isFollow()

    fun isFollow():Boolean{
        return follow_status == 1
    }
    /**
     * Only ever writes 1 or 0, so isFollow stays in step with follow_status.
     */
    fun setFollow(follow: Boolean){
        follow_status = if (follow) 1 else 0
    }
    /** isMine() as a property, for the callers that read it so. */
    @get:JvmName("isMineValue")
    val isMine: Boolean
        get() = isMine()

    /**
     * 是否是我自己
     */
    fun isMine():Boolean{
        // Compares against the currently logged-in user held by UserManager.
        return member_id == UserManager.instance.user.id
    }
}
