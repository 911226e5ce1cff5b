package com.lorvivik.mwzs.entity

data class UserInfo(
    val id: String = "",
    var mobile: String = "",// 手机号
    var nickname: String = "",//昵称
    val username: String = "",
    var access_token: String = "",
    val birthday: String = "",
    var head_portrait: String = "",//头像
    var sdk_user_id:String = "",
    var last_login_type: Int = 2,
    var pwd: String = "",
    var gender: Int = 0,//1男，2女
    var hash_setting: Int = 0,//是否设置过密码 0:未设置 1:已设置
    val fans_nums: String = "",
    var head_portrait_frame: String? = "",//头像框
    var realname_status: Int = 0//实名认证
) : BaseEntity() {
    /**
     * Gender codes are 1 male and 2 female, so the default 0 makes both this and isMan false.
     */
    fun isWoMan(): Boolean {
        return gender == 2
    }

    fun isMan(): Boolean {
        return gender == 1
    }

    /** isSetPwd() as a property, for the callers that read it so. */
    @get:JvmName("isSetPwdValue")
    val isSetPwd: Boolean
        get() = isSetPwd()

    fun isSetPwd(): Boolean {
        return hash_setting == 1
    }

    /**
     * Writes only 1 or 0, and any hash_setting value other than 1 reads as not set.
     */
    fun setPwd(isSetPwd: Boolean) {
        hash_setting = if (isSetPwd) 1 else 0
    }

    /** Real-name verified: realname_status 1; setting it writes 1 or 0. */
    var isRealName: Boolean
        get() = realname_status == 1
        set(value) {
            realname_status = if (value) 1 else 0
        }
}
