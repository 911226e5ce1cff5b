package com.lorvivik.mwzs.common

// 用到的一些常量
object Constant {

    /** 官网地址 */
    const val MOWAN_OFFICIAL_WEB =
        "https://www.official.example/"

    /** umeng的key */
    const val UM_KEY = ""



}
