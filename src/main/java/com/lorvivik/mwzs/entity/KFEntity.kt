package com.lorvivik.mwzs.entity

/*
* 在线客服实体
* */

data class KFEntity(val qq: String?,  //QQ
                    val mobile: String?, //手机
                    val wechat: String?, //微信
                    val work_time: String? //工作时间
)
