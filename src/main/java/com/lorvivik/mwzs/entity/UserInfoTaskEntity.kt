package com.lorvivik.mwzs.entity

/**
 * @ClassName UserInfoTaskEntity
 * @Description 完善个人资料 数据实体类
 */
data class UserInfoTaskEntity(
    val action: Int,
    val taskId: String
) : BaseEntity() {
    companion object {
        const val ACTION_SET_NICKNAME = 1 // 更改昵称
        const val ACTION_BIND_MOBILE = 2 // 绑定手机号
        const val ACTION_REAL_NAME = 3 // 实名认证
    }
}
