package com.lorvivik.mwzs.entity

import com.lorvivik.mwzs.utils.DateUtils

data class MyDressUpEntity(
    val id: String,
    val img_url: String,
    val create_time: String,
    val is_grant: Int,
    val expire_time: Long,
    val goods_id: String,
    val goods_name: String,
    val thumbnail:String,
    val banner_url:String,
    var default_url:String,
    var url_status:Int,
    var is_used: Int
) {
    /** is_grant (the kind of goods) as a function, for the callers that call it so. */
    @JvmName("isGrantValue")
    fun is_grant(): Int = is_grant


    val isDefault : Boolean
    get() = goods_id == "-1"
    /** isDefaultBg as a function, for the callers that call it so. */
    @JvmName("isDefaultBgFun")
    fun isDefaultBg(): Boolean = isDefaultBg

    val isDefaultBg : Boolean
        get() = goods_id == "-2"
    val isAvatar : Boolean
        get() = is_grant == 2
    val isAvatarDecoration : Boolean
        get() = is_grant == 5
    val isHomeBg : Boolean
        get() = is_grant == 3
    /** isUsed as a function, for the callers that call it so. */
    @JvmName("isUsedFun")
    fun isUsed(): Boolean = isUsed

    val isUsed : Boolean
        get() = is_used == 1

    val urlChecking : Boolean
        get() = url_status == 1

    /**
     * An expire_time of 0 shows as permanent; any other value shows month, day and time only, with
     * no year.
     */
    val expireTime: String
        get() = if (expire_time == 0L) {
            "永久"
        } else {
            DateUtils.formatTimestamp(expire_time, "MM-dd HH:mm") + "过期"
        }

    fun setUsed(isUse: Boolean) {
        is_used = if (isUse) 1 else 0
    }

    fun resetUrlCheck(){
        // Setting -1 clears the checking state, because urlChecking is true only for 1.
        url_status = -1
    }
}
