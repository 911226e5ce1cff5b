package com.lorvivik.mwzs.entity

/**
 * @description:  忽略更新的游戏信息
 */
data class IgnoreUpdateEntity(val gameId: String, val versionCode: Int, val package_name: String)
