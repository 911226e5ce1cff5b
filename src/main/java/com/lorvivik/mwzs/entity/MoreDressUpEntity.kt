package com.lorvivik.mwzs.entity

/*
{
    "goods_id": "6",
    "goods_name": "15555",
    "create_time": "2022-08-29 14:31:17",
    "amounts": "1",
    "expire_time":  1759326630,
    0 未兑换 1 ，2 已兑换 3已过期 ，4 已佩戴状态
    "status": 0,
    0 未检测，1，检查中，2.检测完成有挂件，3检测完成无挂件
    "url_status": 0
    "is_grant": 1 , 1 商品 2 是头像框 3是公会背景，5头像装饰图标
 }
 */
data class MoreDressUpEntity(
    val goods_id: String,
    val goods_name: String,
    val img_url: String,
    val thumbnail: String,
    val banner_url: String,
    val default_url: String,
    val create_time: String,
    val amounts: String,
    val expire_time: Long,
    var status: Int,
    var url_status: Int,
    val is_grant: Int,
) {
    /** is_grant (the kind of goods) as a function, for the callers that call it so. */
    @JvmName("isGrantValue")
    fun is_grant(): Int = is_grant

    val urlChecking: Boolean
        get() = url_status == 1
    val isAvatar: Boolean
        get() = is_grant == 2
    val isAvatarDecoration: Boolean
        get() = is_grant == 5
    val isDefault: Boolean
        get() = goods_id == "-1"

    val isHomeBg: Boolean
        get() = is_grant == 3

    /** isDressUp as a function, for the callers that call it so. */
    @JvmName("isDressUpFun")
    fun isDressUp(): Boolean = isDressUp

    /**
     * Status 4 (worn) does not count as exchanged.
     */
    val isDressUp: Boolean
        get() = status == 4

    fun setExchanged() {
        status = 2
    }

    fun setDressUp() {
        status = 4
    }

    fun resetUrlCheck() {
        // -1 is not a listed url_status code, so urlChecking becomes false.
        url_status = -1
    }

    /** isExchanged as a function, for the callers that call it so. */
    @JvmName("isExchangedFun")
    fun isExchanged(): Boolean = isExchanged

    /**
     * Status 1 and 2 both count as exchanged; setExchanged writes 2.
     */
    val isExchanged: Boolean
        get() = status == 1 || status == 2

    /** isNormal as a function, for the callers that call it so. */
    @JvmName("isNormalFun")
    fun isNormal(): Boolean = isNormal

    val isNormal:Boolean
        get() = status == 0
}
