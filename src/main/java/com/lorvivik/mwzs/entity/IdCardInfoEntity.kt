package com.lorvivik.mwzs.entity

/**
 * 身份认证数据实体类
 */
data class IdCardInfoEntity(
    // 状态
    val status: String = "0",
    // 用户UID
    val uid: String = "",
    // 真实姓名
    val real_name: String = "",
    //身份证号码
    val id_card: String = "",
    //是否可编辑
    val is_edit: String = "",
    //龄段
    val age_type: Int = 0,
    //编辑次数
    val edit_num:Int
)
