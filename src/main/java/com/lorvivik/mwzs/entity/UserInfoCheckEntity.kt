/*
 * Holds a user's profile and submitted new nickname, mapping the numeric review status to success,
 * failure and pending flags.
 */
package com.lorvivik.mwzs.entity

data class UserInfoCheckEntity(
    val id: String,
    val nickname: String,
    val head_portrait: String,
    val gender: String,
    val new_nickname: String, // 提交新昵称
    val new_nickname_status: Int // -1:审核失败 1:审核中 2:审核成功
) : BaseEntity() {
    /**
     * Any status other than -1, 1 or 2 leaves all three flags false.
     */
    val nicknameCheckSuccess: Boolean
        get() = new_nickname_status == 2
    val nicknameCheckFailed: Boolean
        get() = new_nickname_status == -1
    val nicknameChecking: Boolean
        get() = new_nickname_status == 1
}
