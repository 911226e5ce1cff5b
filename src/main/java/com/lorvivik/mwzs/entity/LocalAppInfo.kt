/*
 * Every field is a var with a default, so an empty instance can be built and filled in later;
 * versionCode starts at -1.
 */
package com.lorvivik.mwzs.entity

data class LocalAppInfo(
    var appName: String = "",
    var packageName: String = "",
    var versionName: String = "",
    var versionCode: Int = -1,
    var firstInstallTime: Long = 0,
    var icon: String? = "",
    var size: String? = "",
    var id: String? = "",
    var installerPackageName: String? = "",
    var catId: String? = ""

)
