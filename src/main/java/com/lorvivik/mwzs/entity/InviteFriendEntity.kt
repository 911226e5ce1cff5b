package com.lorvivik.mwzs.entity

//  to_member_id 被邀请人id
data class InviteFriendEntity(val to_member_id: String, val to_nickname: String, val head_portrait: String, val register_time: Long)
