/*
 * Holds one time-limited activity as received, with read-only flags that test complete_status
 * against fixed codes.
 */
package com.lorvivik.mwzs.entity

data class TimeLimitActivityEntity(
    val id: String,
    val name: String,
    val img_url: String,
    val game_id: String,
    val introduction: String,
    val url: String,
    val status: Int,
    val complete_status: Int,
    val rule: String,
    val operator_user_id: String,
    val sort: String,
    val is_del: Int,
    val create_time: Long,
    val update_time: Long,
    val start_time: Long,
    val end_time: Long
) {
    // complete_status: 1 ongoing, 3 not started, 4 ended

    val statusNotStart: Boolean
        get() = complete_status == 3

    /**
     * A complete_status other than 1, 3 or 4 leaves all three flags false.
     */
    val statusStarting: Boolean
        get() = complete_status == 1

    val statusEnd: Boolean
        get() = complete_status == 4

}
