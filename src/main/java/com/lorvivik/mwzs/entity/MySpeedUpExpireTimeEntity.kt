package com.lorvivik.mwzs.entity

data class MySpeedUpExpireTimeEntity(
        val expire_time: Long,
        val cur_time: Long,
        val is_speedup_member: Int,
        val free_time: Long

    ) {

    // Remaining time in seconds, formatted as days / hours / minutes
    fun getExpireTime(): String {
        // Zero expire_time counts only free_time; e.g. 90061 seconds shows 1天1小时1分, and leftover
        // seconds are dropped.
        val remainTime = if (expire_time == 0L) {
            free_time
        } else
            expire_time + free_time - cur_time
        val days = remainTime / 86400L
        val rest = remainTime % 86400L
        return "${days}天${rest / 3600L}小时${rest % 3600L / 60L}分"
    }

    val hasFreeTime: Boolean
        get() = free_time > 0

    /** isMember() as a property, for the callers that read it so. */
    @get:JvmName("isMemberValue")
    val isMember: Boolean
        get() = isMember()

    fun isMember(): Boolean {
        return is_speedup_member == 1
    }

}
