package com.lorvivik.mwzs.entity.event

/**
 * description: 关注用户数据
 */
data class FollowUserData(val memberId: String, val isFollow: Boolean)
