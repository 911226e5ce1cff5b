package com.lorvivik.mwzs.entity

/**
 * AppInfo
 *
 * @param appName String app名称
 * @param packageName String 包名
 * @param versionName String 版本名
 * @param versionCode Int 版本号
 * @param firstInstallTime Long 第一次安装时间
 * @param icon String app的icon uri
 * @param size String app的大小
 * @param id String 游戏id
 * @param catId String 游戏类型
 */
data class AppInfo(var appName: String = "",
                   var packageName: String = "",
                   var versionName: String = "",
                   var versionCode: Int = 0,
                   var firstInstallTime: Long = 0L,
                   var icon: String? = "",
                   var size: String? = "",
                   var id: String? = "",
                   var catId: String? = "")
