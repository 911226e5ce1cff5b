/*
 * Groups a download id, its error message and the APK URL into one value.
 */
package com.lorvivik.mwzs.entity.event

data class DownloadErrorData(val id: String, val errorMsg: String, val apkUrl: String)
