/*
 * Holds one user's account fields, all non-null, including a realname_status code and an
 * sdk_user_id.
 */
package com.lorvivik.mwzs.entity

data class Member(
    val id: String,
    val username: String,
    val nickname: String,
    val head_portrait: String,
    val realname_status: Int,
    val sdk_user_id: String
)
