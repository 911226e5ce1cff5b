/*
 * Holds sign-in state as integer flags where 1 means true; the getters read them as booleans,
 * while setSubscription and signInSuccess change them in place.
 */
package com.lorvivik.mwzs.entity

data class SignInInfoEntity(
    val id: String,
    var subscription_status: Int,
    var is_sign: Int,
    var sign_counts: Int,
    val today_amount: Int,
    val tomorrow_amount: Int,
    val task: TaskEntity,
    val video_awards_msg_has: String?,
    val video_awards_msg: String?,
    val video_task_id: String?,
    var is_double_status: Int?
) {

    // 0和1的状态
    val isSign
        get() = is_sign == 1

    val isSubscription
        get() = subscription_status == 1

    fun setSubscription(isSubscription: Boolean) {
        subscription_status = if (isSubscription) 1 else 0
    }

    /**
     * A null is_double_status reads as false.
     */
    val isDoubleSuccess
        get() = is_double_status == 1

    /**
     * 签到成功
     */
    fun signInSuccess() {
        is_sign = 1
        // Increments on each call, even when is_sign was already 1.
        ++sign_counts
    }
}
