/*
 * Holds one maker's profile record, with snake_case fields. The follow state is stored as an
 * integer flag in is_follow and is read and written as a Boolean through isFollow and setFollow.
 */
package com.lorvivik.mwzs.entity

data class MakerEntity(
    val created_at: String?,
    val explain: String?,
    var fans_num: Int?,
    val fans_num_str: String?,
    val head_icon: String?,
    val background_image: String?,
    val id: String,
    val invent_fans_num: Int?,
    val last_user: String?,
    val name: String?,
    val short_name: String?,
    val status: String?,
    val updated_at: String?,
    val username: String?,
    var is_follow: Int?,
    val game_num: Int?
) : BaseEntity() {
    /**
     * Only 1 counts as followed, so 0, null or any other number reads as false.
     */
    val isFollow: Boolean
        get() = is_follow == 1

    fun setFollow(isFollow: Boolean) {
        is_follow = if (isFollow) 1 else 0
    }
}
