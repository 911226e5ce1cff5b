package com.lorvivik.mwzs.common

// 用到的一些常量
object Constant {

    /** 官网地址 */
    const val MOWAN_OFFICIAL_WEB =
        "https://www.official.example/"

    /** umeng的key */
    const val UM_KEY = ""

    /** The key that signs the channel parameters of deep-link downloads. */
    const val CHANNEL_KEY = "CHANNEL_SIGN_KEY_PLACEHOLDER"



}
