/*
 * Derives applying versus under-review from status 1 and whether expire_time is positive.
 */
package com.lorvivik.mwzs.entity

data class CancelAccountEntity(
    //注销状态，1注销申请中 0正常账号
    var cancel_status: Int,
    //注销截止时间，大于0为申请中，0为审核中
    var expire_time: Long,
) {

    fun getCancelApply() = cancel_status == 1 && expire_time > 0

    fun getCancelChecking() = cancel_status == 1 && expire_time <= 0

    fun setNormal() {
        // expire_time is left as is; both getters need status 1 anyway.
        cancel_status = 0
    }

    fun setCancelApply() {
        cancel_status = 1
        expire_time = 604800
    }

    fun setCancelChecking() {
        cancel_status = 1
        expire_time = 0
    }

}
